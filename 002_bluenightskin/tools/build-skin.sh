#!/bin/bash
# Builds the blue-night skin pack: aapt2 compiles and links src/main/res into
# target/theme_blueNight.skin, an APK that holds only resources. The app loads it at run time and
# takes its colours, drawables and mipmaps by name; 001_com's tools/android-res.sh copies it into
# the app's assets as skin/theme_blueNight.skin. Run by exec-maven-plugin (cwd = ${project.basedir}).
set -euo pipefail
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
OUT=target
rm -rf $OUT/skin-res $OUT/theme_blueNight.skin
mkdir -p $OUT/skin-res
aapt2 compile --dir src/main/res -o $OUT/skin-res/res.zip
aapt2 link -o $OUT/theme_blueNight.skin -I "$FW" --manifest src/main/AndroidManifest.xml $OUT/skin-res/res.zip
echo "bluenightskin: built $OUT/theme_blueNight.skin"
