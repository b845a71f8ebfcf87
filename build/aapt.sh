#!/usr/bin/env bash
# Stands in for the Android Gradle plugin's resource step: unpacks the AARs that Maven copied,
# puts their classes on the class path, compiles the app's and the libraries' res/ with Debian's
# aapt, writes R for the app and each library package, and tells Robolectric where the resources are.
# Usage: aapt.sh AAR_DIR CLASSES_DIR
set -euo pipefail
aar=$1
classes=$2
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$classes" "$aar/test-classes" "$aar/r"
rm -rf "$aar/x" && mkdir -p "$aar/x"

res_args=()
packages=()
for kind in main test; do
  [ -d "$aar/$kind" ] || continue
  for f in "$aar/$kind"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    dir="$aar/x/$name"
    mkdir -p "$dir"
    unzip -o -q "$f" -d "$dir"
    dest=$classes
    [ "$kind" = test ] && dest=$aar/test-classes
    [ -f "$dir/classes.jar" ] && unzip -o -q "$dir/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    if [ -d "$dir/libs" ]; then
      for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -o -q "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    fi
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt reads the API 29 framework, which has no android:lStar.
      grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i -e 's/android:lStar="[^"]*"//g' -e '\#<attr name="android:lStar"/>#d' || true
      # nor the short <id name=".."/> form of an id item.
      grep -rl '<id ' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g' || true
      # nor an id used in a layout before the line that declares it, nor constraintlayout 2's attributes.
      grep -rl '"@id/' "$dir/res" | xargs -r sed -i 's/"@id\//"@+id\//g' || true
      grep -rl 'app:barrierMargin' "$dir/res" | xargs -r sed -i 's/app:barrierMargin="[^"]*"//g' || true
      res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  -J "$aar/r" \
  ${extra:+--extra-packages "$extra"} \
  -F "$aar/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$aar/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=dev.pribevia.NetCombiner
PROPS
