#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars, puts their classes into
# target/classes, and runs aapt over the app's resources and theirs: R classes for the libraries and for
# libcollage/libfreestyle into target/gen, the resource table into target/resources.ap_, and the
# Robolectric test config that points at both. The generated ids are not constants, so classes that
# read them need no recompiling when resources change.
set -eu
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
rm -rf "$t/aar" "$t/gen"
mkdir -p "$t/aar" "$t/gen" "$t/classes" "$t/test-classes/com/android/tools"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=(melmevex.photoeditor.effect.cutout.libcollage melmevex.photoeditor.effect.cutout.libfreestyle)
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p src/main/assets
# aapt1 wants attr as type 1, where the app keeps its anims: build the anims at a spare type (every other
# type pinned, so that type 1 stays empty), then move them to type 1.
spare=14
rm -rf "$t/res" && cp -r src/main/res "$t/res"
sed -i -E '/type="anim"/s/id="0x7f01/id="0x7f'$spare'/' "$t/res/values/public.xml"
cat > "$t/res/values/type_pins.xml" <<X
<resources>
    <public type="attr" name="actionBarDivider" id="0x7f030000"/>
    <public type="bool" name="abc_action_bar_embed_tabs" id="0x7f040000"/>
    <public type="integer" name="abc_config_activityDefaultDur" id="0x7f090000"/>
    <public type="interpolator" name="btn_checkbox_checked_mtrl_animation_interpolator_0" id="0x7f0a0000"/>
</resources>
X
aapt package -f -m --non-constant-id --auto-add-overlay -M src/main/AndroidManifest.xml -S "$t/res" "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" \
  --extra-packages "$extra" -F "$t/resources.ap_"
python3 scripts/anim_type.py "$t/resources.ap_" $spare "$t/gen"
# The app keeps its own R classes by hand in these packages.
for p in melmevex/photoeditor/effect/cutout melmevex/photoeditor/effect/cutout/libcommon \
         melmevex/photoeditor/effect/cutout/libsquare melmevex/photoeditor/effect/cutout/libtext; do
  rm -f "$t/gen/$p/R.java"
done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=melmevex.photoeditor.effect.cutout
P
