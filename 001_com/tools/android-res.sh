#!/bin/bash
# Android build steps Maven can't do. Run by exec-maven-plugin in generate-sources (cwd = ${project.basedir}),
# after maven-dependency-plugin copied the AARs to target/aars/{main,test}.
#  1. unzip each AAR's classes.jar (+ libs/*.jar) into target/classes (test-scope AARs: target/test-classes)
#  2. make the AARs' res/ digestible for Debian's aapt2 2.19 / aapt 0.2 + API-29 framework-res (tools/fix_aar_res.py)
#  3. compile + link app res (wins) over all AAR res, and the assets (the app's own plus the night skin that
#     002_bluenightskin builds) -> target/android/resources.ap_ + R.java of the app package
#  4. R classes of every AAR package = empty subclasses of the app's R classes (fields are inherited; the AAR
#     bytecode's getstatic androidx/appcompat/R$attr.x resolves through the superclass) -> tiny javac input
#  5. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
TOOL=${ANDROID_RES_TOOL:-aapt2}                      # aapt2 (pins any type id) | aapt (v1: type 0x01 must be attr)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
T=target; OUT=$T/android; GEN=$T/generated-sources/r
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(grep -o 'package="[^"]*"' $MANIFEST | head -1 | cut -d'"' -f2)
rm -rf $OUT $GEN; mkdir -p $OUT/aar $GEN $T/classes $T/test-classes

# 1. classes
RES_DIRS=(); LIB_PKGS=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for f in $T/aars/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$OUT/aar/$(basename "$f" .aar)
    unzip -q -o "$f" AndroidManifest.xml classes.jar 'libs/*' 'res/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]  # 11: a pattern matched nothing
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$dest" 2>/dev/null || [ $? -eq 11 ]; fi
    done
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ $scope = main ] && LIB_PKGS+=("$pkg")
    [ $scope = main ] && [ -d "$d/res" ] && RES_DIRS+=("$d/res")
  done
done

# 2. res fixes (in the unpacked copies only)
python3 tools/fix_aar_res.py "${RES_DIRS[@]}"

# 3. resources, with the assets: the app's own, plus the night skin (002_bluenightskin builds it before this
#    module); Robolectric reads assets from the linked APK
ASSETS=$OUT/assets; mkdir -p $ASSETS/skin
[ -d src/main/assets ] && cp -r src/main/assets/. $ASSETS/
SKIN=../002_bluenightskin/target/theme_blueNight.skin
[ -f $SKIN ] && cp $SKIN $ASSETS/skin/
if [ "$TOOL" = aapt2 ]; then
  mkdir -p $OUT/flat; OVERLAYS=()
  for r in "${RES_DIRS[@]}"; do
    z=$OUT/flat/$(basename "$(dirname "$r")").zip
    aapt2 compile --dir "$r" -o "$z"; OVERLAYS+=(-R "$z")
  done
  aapt2 compile --dir src/main/res -o $OUT/flat/app.zip
  # later -R wins: libraries first, the app last; --auto-add-overlay lets overlays add new names
  aapt2 link -o $OUT/resources.ap_ -I "$FW" --manifest $MANIFEST --java $GEN --auto-add-overlay -A $ASSETS \
       "${OVERLAYS[@]}" -R $OUT/flat/app.zip
else
  S=(); for r in "${RES_DIRS[@]}"; do S+=(-S "$r"); done
  # first -S wins: the app first
  aapt package -f -m --auto-add-overlay -M $MANIFEST -I "$FW" -S src/main/res "${S[@]}" -A $ASSETS -J $GEN -F $OUT/resources.ap_
fi

# 4. R stubs for the library packages
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
CLASSES=$(grep -oE 'public static class [A-Za-z_]+' "$APP_R" | awk '{print $4}')
# the app's own modules that import an R of their own package (library modules merged into this app)
OWN_PKGS=(com.norrenix.video.agentweb com.norrenix.video.apputils com.norrenix.video.autoupdate com.norrenix.video.imagewatcher
          com.norrenix.video.photopicker com.norrenix.video.videoplayer com.norrenix.live.rtcliveplayer com.huawei.location.core androidx.media
          androidx.databinding.library)
for pkg in $(printf '%s\n' "${LIB_PKGS[@]}" "${OWN_PKGS[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  # under lib/: the compiler's excludes of the first commit's hand-written R files must not match these
  f=$GEN/lib/${pkg//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $CLASSES; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$f"
done

# 5. Robolectric reads this from the test class path (what AGP's includeAndroidResources writes)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$OUT/resources.ap_
android_merged_assets=$PWD/$ASSETS
android_custom_package=$APP_PKG
PROPS
echo "android-res: $TOOL linked ${#RES_DIRS[@]} AAR res dirs, ${#LIB_PKGS[@]} R packages"
