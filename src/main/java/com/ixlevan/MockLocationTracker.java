/*
 * Tracks the latest location and a sticky mock flag: one mock fix sets it, and only 21 consecutive
 * non-mock or null updates clear it.
 */
package com.ixlevan;

import android.location.Location;
import android.os.Build;

import app.nativebridge.StringTable;

public final class MockLocationTracker {
   public int mockStreak;
   public boolean mock;
   public Location location;

   public final void setLocation(Location location) {
      if (location != null && (Build.VERSION.SDK_INT < 31 ? location.isFromMockProvider() : location.isMock())) {
         this.mock = true;
         this.mockStreak = 0;
      } else {
         // Counts updates since the last mock fix, capped at 1000000 so repeated calls can't
         // overflow it; after a mock fix, the 21st clean update is the first with a streak above
         // 20.
         this.mockStreak = Math.min(++this.mockStreak, 1000000);
         if (this.mockStreak > 20) {
            this.mock = false;
         }
      }

      this.location = location;
   }

   public MockLocationTracker(MockLocationTracker other) {
      this.location = other.location;
      this.mockStreak = other.mockStreak;
      this.mock = other.mock;
   }

   public MockLocationTracker() {
   }

   @Override
   public final String toString() {
      return this.location == null ? StringTable.get(970) : this.location.toString() + StringTable.get(971) + Constants.locationDetail + StringTable.get(972) + this.mock + StringTable.get(973);
   }
}
