#!/bin/bash
# Run by the pom in target/: unpacks the AARs that Maven leaves off the class path, makes R for
# the app and the support libraries with Debian's aapt, and the resource apk that Robolectric loads.
set -e
shopt -s nullglob
base=$1
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r test-classes/com/android/tools
for f in aar-files/*.aar; do unzip -qo "$f" -d "aar/$(basename "$f" .aar)"; done
for j in aar/*/classes.jar aar/*/libs/*.jar; do unzip -qo "$j" -d classes -x 'META-INF/*'; done
res=(); packages=
for d in aar/*; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  packages=$packages$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1):
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.albelio.iphonexrimages\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
