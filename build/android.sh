#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class paths, makes R
# for the app and every AAR with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=() packages=com.ym.library

unpack() { # unpack <aar> <classes dir> <with resources?>
  local aar=$1 dir=$T/aar-x/$(basename "$1" .aar)
  if [[ $(basename "$aar") == refresh-* ]]; then # SmartRefreshLayout 2.1.0 is built on android.support
    java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$T/aar-x/jetified.aar"
    aar=$T/aar-x/jetified.aar
  fi
  unzip -qo "$aar" -d "$dir"
  [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  if [[ $3 == yes && -d $dir/res ]]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
}
for aar in $T/aar/main/*.aar; do unpack "$aar" $T/classes yes; done
for aar in $T/aar/provided/*.aar; do unpack "$aar" $T/classes no; done
for aar in $T/aar/test/*.aar; do unpack "$aar" $T/test-classes no; done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_args[@]}" -A src/main/assets --extra-packages "$packages" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ym.pcdxg
PROPS
