/*
 * Serializable holder for a titled, typed payload with an expiry value. Every field is optional
 * and is null or zero when absent, which the has methods test. equals and hashCode both use data,
 * title and expiry date but ignore type, and toString prints only the fields that are present.
 */
package com.ixlevan.encap.android.client.api;

import app.nativebridge.StringTable;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@Deprecated
public class Content implements Serializable {
    private CharSequence title;
    private CharSequence type;
    private byte[] data;
    private long expiryDate;

    public byte[] getData() {
        return data;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getType() {
        return type;
    }

    public boolean hasData() {
        return data != null;
    }

    /**
     * An expiry date of zero is treated as no expiry date.
     */
    public boolean hasExpiryDate() {
        return expiryDate != 0;
    }

    public boolean hasTitle() {
        return title != null;
    }

    public boolean hasType() {
        return type != null;
    }

    public void setData(final byte[] data) {
        this.data = data;
    }

    public void setExpiryDate(final long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setTitle(final CharSequence title) {
        this.title = title;
    }

    public void setType(final CharSequence type) {
        this.type = type;
    }

    /**
     * Data arrays compare by content. Type is not compared, so objects that differ only in type
     * are equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Content))
            return false;

        final Content other = (Content) obj;
        if ((data == null) && (other.getData() != null)) {
            return false;
        }
        else if ((data != null) && (!Arrays.equals(data, other.getData()))) {
            return false;
        }

        if ((title == null) && (other.getTitle() != null)) {
            return false;
        }
        else if ((title != null) && (!title.equals(other.getTitle()))) {
            return false;
        }

        if (expiryDate != other.getExpiryDate()) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Each present field is written after a label from StringTable. The separator lookup goes
        // between fields only when a later field is present, so nothing trails the last one. Data
        // is shown decoded as UTF-8 text.
        final StringBuffer sb = new StringBuffer(this.getClass().getName());
        sb.append('[');
        if (hasTitle()) {
            sb.append(StringTable.lookup(7052)).append(title);
            if (hasType() || hasExpiryDate() || hasData()) {
                sb.append(StringTable.lookup(7051));
            }
        }
        if (hasType()) {
            sb.append(StringTable.lookup(7053)).append(type);
            if (hasExpiryDate() || hasData()) {
                sb.append(StringTable.lookup(7051));
            }
        }
        if (hasExpiryDate()) {
            sb.append(StringTable.lookup(7054)).append(expiryDate);
            if (hasData()) {
                sb.append(StringTable.lookup(7051));
            }
        }
        if (hasData()) {
            sb.append(StringTable.lookup(7055)).append(new String(data, StandardCharsets.UTF_8));
        }
        sb.append(']');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // The hash starts at 31. Data replaces it with 31 times the array hash, and title and
        // expiry date multiply in. For example, with no data or title and an expiry date of 5, the
        // result is 31 * 5 = 155; any expiry date of zero gives 0.
        final long prime = 31L;
        long result = prime;
        if (data != null)
            result = prime * Arrays.hashCode(data);
        if (title != null) {
            result = result * title.hashCode();
        }
        result = result * expiryDate;

        return (int) result;
    }
}
