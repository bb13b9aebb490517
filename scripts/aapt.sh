#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin unpacked the aars.
# Usage: aapt.sh <project.basedir> <project.build.directory> <framework-res.apk>
set -euo pipefail
BASE=$1; OUT=$2; FRAMEWORK=$3
MAIN_AARS=$OUT/aars          # compile+runtime scope *.aar (copied by maven-dependency-plugin)
TEST_AARS=$OUT/aars-test     # test-scope-only *.aar
GEN=$OUT/generated-sources/aapt
TCFG=$OUT/generated-test-resources/aapt/com/android/tools
APKDIR=$OUT/aapt
APK=$APKDIR/resources.ap_
APP_PKG=com.zalvania.winecomment

rm -rf "$GEN" "$APKDIR"
mkdir -p "$GEN" "$TCFG" "$APKDIR" "$OUT/classes" "$OUT/test-classes"

# 0. explode every <dir>/<g>.<a>.aar into <dir>/exploded/<g>.<a>/
explode() { # <dir-with-aars>
  local dir=$1 f
  rm -rf "$dir/exploded"; mkdir -p "$dir/exploded"
  for f in "$dir"/*.aar; do
    [ -f "$f" ] && unzip -qo "$f" -d "$dir/exploded/$(basename "$f" .aar)"
  done
  return 0
}
explode "$MAIN_AARS"
[ -d "$TEST_AARS" ] && explode "$TEST_AARS"

# 0b. make aapt2-era library resources digestible for aapt1:
#     <id name="x"/>  ->  <item type="id" name="x"/>   (aapt1: "Found tag id where item is expected")
#     <attr format="float" name="android:alpha"/> -> <attr name="android:alpha"/>
#                                              (aapt1: Attribute "android:alpha" has already been defined)
find "$MAIN_AARS/exploded" -path '*/res/values*' -name '*.xml' -print0 \
  | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr format="float" name="android_lStar"/>#g'

# 0c. aapt1 rejects a forward "@id/x" reference to an id that is only declared later
#     (by "@+id/x") in the same layout (e.g. pictureselector ps_fragment_preview.xml:
#     "No resource found that matches the given name (at 'layout_constraintBottom_toBottomOf'
#     with value '@id/ps_tv_selected_word')"). Declare every id of the library's R.txt up front.
for d in "$MAIN_AARS"/exploded/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -s "$d/R.txt" ] && grep -q '^int id ' "$d/R.txt"; then
    mkdir -p "$d/res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      awk '$1=="int" && $2=="id" {printf "    <item type=\"id\" name=\"%s\"/>\n", $3}' "$d/R.txt"
      echo '</resources>'; } > "$d/res/values/zz_library_ids.xml"
  fi
done

# 1. aar classes -> target/classes (main) / target/test-classes (test-only aars).
#    Keep META-INF/*.kotlin_module (kotlinc needs it for top-level functions), drop MANIFEST.MF.
extract_classes() { # <aar-dir> <dest>
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  return 0
}

res_args=(-S "$BASE/src/main/res")   # app res first: first -S wins in aapt1
pkgs=()
for d in "$MAIN_AARS"/exploded/*/; do
  d=${d%/}
  extract_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # library needs its own R class if it has symbols (R.txt non-empty)
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$TEST_AARS" ]; then
  for d in "$TEST_AARS"/exploded/*/; do extract_classes "${d%/}" "$OUT/test-classes"; done
fi

# 2. aapt: R.java for app + every library package, and the binary resource apk.
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$APK"

# 3. "merged" manifest (no library manifest merging in this build) + Robolectric build-system config.
cp "$BASE/src/main/AndroidManifest.xml" "$APKDIR/AndroidManifest.xml"
cat > "$TCFG/test_config.properties" <<PROPS
android_merged_manifest=$APKDIR/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
