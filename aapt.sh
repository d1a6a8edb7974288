#!/usr/bin/env bash
# Run by pom.xml (generate-sources): Debian's aapt makes R (the app's and each linked library's) and the
# resource package that Robolectric reads, from the app's res/ and the res/ of the AARs that
# libs/pom.xml unpacked and of Capacitor. org.apache.cordova.R and com.ixtazo.plugins.barcode.R stand
# in the sources and are not generated.
set -e
cd "$(dirname "$0")"
out=target
aars=libs/target/aar
[ -d "$aars" ] || { echo "run 'mvn -f libs/pom.xml install' first" >&2; exit 1; }
res=(-S src/main/res -S node_modules/@capacitor/android/capacitor/src/main/res)
pkgs=com.getcapacitor.android
for d in "$aars"/*; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r" "$out/classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$pkgs"
top=$(pwd)
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/$out/resources.ap_
android_custom_package=com.gardavo.fi.mobilbanktest
PROPS
