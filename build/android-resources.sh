#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (their classes go into target/classes), links the
# app's and the libraries' resources with aapt into target/resources.ap_, writes an R class for every
# library package, and points Robolectric at the resource apk. The app's own R.java is committed.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
target=target
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  "${res_args[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
rm -f "$target/generated-sources/r/com/jalvoto/nelovision/R.java"
echo "android_resource_apk=$PWD/$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
