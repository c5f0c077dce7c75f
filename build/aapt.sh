#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path, and runs aapt on the
# app's resources with theirs to make R and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    unzip -qq -o "$a" -d "$T/aar/$n"
    [ -f "$T/aar/$n/classes.jar" ] && unzip -qq -o "$T/aar/$n/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$T/aar/$n"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*'; done
    if [ -d "$T/aar/$n/res" ]; then
        find "$T/aar/$n/res" -name 'values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$T/aar/$n/res")
    fi
    if [ -s "$T/aar/$n/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$T/aar/$n/AndroidManifest.xml" | head -1 | cut -d\" -f2)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$extra" -F $T/resources.ap_
base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/resources.ap_
android_custom_package=com.pelrevio.livewallpaper
PROPS
