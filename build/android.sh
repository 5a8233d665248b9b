#!/usr/bin/env bash
# Prepares the Android side of the Maven build: unpacks the aars that Maven copied into
# target/aars (their classes onto the class path, their resources beside the app's), then has
# Debian's aapt compile the resources into an apk and write the R classes, and tells Robolectric
# where the apk, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/android/aar" "$T/classes" "$T/generated-sources/aapt" "$T/test-classes"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/android/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # aapt v1 does not know <id name="..."/> in values
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$T/classes/.aar-$name" ]; then
    unzip -qo "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    touch "$T/classes/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# The raw resource `resources`: the zip of localised texts and art that LocalizationManager unpacks
mkdir -p "$T/android/res/raw"
rm -f "$T/android/res/raw/resources.zip"
(cd src/main/gwresources && zip -qrX "../../../$T/android/res/raw/resources.zip" .)

# aars that only the tests use: their classes beside the test classes
for aar in "$T"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  [ -f "$T/aars/$name.aar" ] && continue
  if [ ! -f "$T/test-classes/.aar-$name" ]; then
    unzip -qo "$aar" classes.jar -d "$T/android/test-$name"
    unzip -qo "$T/android/test-$name/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
    touch "$T/test-classes/.aar-$name"
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$T/android/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_resource_apk=$(pwd)/$T/android/resources.ap_
android_custom_package=com.evnorix.nedbank.roa
PROPS
