#!/usr/bin/env bash
# Run by pom.xml in target/: each AAR into aar/NAME (its res/ is read by aapt), then every classes.jar
# into classes/, the one jar's content. Debian's aapt reads no <id/> tag and knows no android:lStar
# (API 31): both are rewritten in the unpacked values, the latter keeping its styleable index's name.
set -e
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar); rm -rf "aar/$n"; mkdir -p "aar/$n"; unzip -qo "$f" -d "aar/$n"
done
mkdir -p classes
for j in aar/*/classes.jar aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'
done
find classes \( -name 'R.class' -o -name 'R$*.class' \) -delete
sed -i -E -e 's#<id name=("[^"]+")\s*/>#<item type="id" name=\1/>#g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' aar/*/res/values*/*.xml
