#!/bin/bash
# Called by exec-maven-plugin (generate-sources) from the project basedir, after
# dependency:build-classpath wrote target/aar-classpath.txt (every AAR of every scope, in Maven order).
#  1. unzip each AAR into target/aar/NN-name/, and its classes.jar (+ libs/*.jar) into target/classes
#  2. one aapt (v1) run: app res first, then each AAR's res as overlays; R.java for the app
#     package and for every AAR package that has resources; resource APK target/resources.ap_
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(); pkgs=(); i=0
for aar in $(tr ':' '\n' < $T/aar-classpath.txt); do
  i=$((i+1)); d=$T/aar/$(printf %02d $i)-$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(pkg_of "$d/AndroidManifest.xml")")
  fi
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
PROPS
