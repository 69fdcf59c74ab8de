#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every library AAR on the class path,
# links the app's and the AARs' resources with aapt into R and target/resources.ap_, and tells
# Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
out=target
res=(-S src/main/res)
packages=()
for kind in main test; do
    classes=$out/classes
    [ "$kind" = test ] && classes=$out/test-classes
    mkdir -p "$classes"
    for aar in $(ls "$out/aar/$kind"/*.aar 2>/dev/null | sort); do
        dir=$out/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
        [ "$kind" = main ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    done
done
mkdir -p $out/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework "${res[@]}" \
    -J $out/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $out/resources.ap_
mkdir -p $out/test-classes/com/android/tools
cat > $out/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evrafen.eidphotoeditor.augustphotoeditor.photo.editor
PROPS
