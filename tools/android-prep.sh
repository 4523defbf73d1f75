#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project folder, after
# maven-dependency-plugin has copied every AAR file into target/aar/{main,test}/ by scope.
#  1. puts the classes of each AAR on the class path: target/classes (main) or target/test-classes (test);
#  2. runs aapt once over the app's and the AARs' res/ folders: R.java for the app package and for
#     every library package that has resources, and the resource APK that Robolectric loads;
#  3. tells Robolectric where the manifest, the resource APK and the assets are.
set -euo pipefail
T=target

# 0. the sources that compile: src/main/java and the stand-ins of stubs/android, less the paths listed
#    in tools/build-excludes.txt (files or folders under src/main/java; '#' starts a comment)
rm -rf $T/staged-src && mkdir -p $T/staged-src
cp -r src/main/java/. $T/staged-src/
[ -d stubs/android ] && cp -r stubs/android/. $T/staged-src/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' tools/build-excludes.txt | while read -r x; do
  case "$x" in ''|'!'*) ;; *) rm -rf "$T/staged-src/$x" ;; esac
done
# a line '!path' (a file under src/main/java) keeps that file although a folder line drops its folder
sed -n -e 's/[[:space:]]*$//' -e 's/^!//p' tools/build-excludes.txt | while read -r x; do
  mkdir -p "$(dirname "$T/staged-src/$x")" && cp "src/main/java/$x" "$T/staged-src/$x"
done
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aar/$scope/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
    done
    # Debian's aapt (v1, API 29 framework) knows <item type="id" name=".."/> but not the newer
    # <id name=".."/>, nor android:lStar (API 31), which androidx.core lists in a styleable
    if [ -d "$d/res" ]; then find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' -e 's#<attr name="android:lStar" */>##' {} +; fi
  done
done

res=(-S src/main/res) pkgs=()
for d in $T/aar/*/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r $T/robolectric
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/robolectric/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/robolectric/resources.ap_
android_merged_assets=$PWD/src/main/assets
PROPS
