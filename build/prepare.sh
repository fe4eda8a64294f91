#!/usr/bin/env bash
# Runs before compiling (Maven's generate-sources phase of build/app), from the project's root:
#  1. copies src/main/java, less the files that build/left-out.txt names, to TARGET/kept-src and
#     prints how many first-commit files are compiled and how many are left out; likewise the
#     tests, less those of code still left out (build/tests-left-out.txt), to TARGET/kept-test;
#  2. links the resources of src/main/res and of every unpacked library with Debian's aapt2
#     against API 29's framework-res.apk, writing the R classes and TARGET/resources.ap_;
#  3. points Robolectric at the linked resources (com/android/tools/test_config.properties).
set -euo pipefail
target=${1:?target folder}
root=$(pwd)
aars=$root/build/libs/target/aars
framework=/usr/share/android-framework-res/framework-res.apk

python3 build/sources.py "$target/kept-src"
python3 build/sources.py "$target/kept-test" src/test/java build/tests-left-out.txt

# --- resources ---
flat=$target/res-flat
gen=$target/generated-sources/r
mkdir -p "$flat" "$gen"
links=()
packages=(app app.config)
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    out=$flat/$name.zip
    [ -f "$out" ] || aapt2 compile --dir "$dir/res" -o "$out"
    links+=(-R "$out")
  fi
done
rm -f "$flat/app.zip"
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o "$flat/app.zip"
  links+=(-R "$flat/app.zip")
fi
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'br.org.ralretec.edu' | paste -sd: -)
stable=()
[ -f build/stable-ids.txt ] && stable=(--stable-ids build/stable-ids.txt)
# assets: src/main/assets plus the pre-populated database that build/database/make_edu_db.py makes
assetdir=$target/assets
rm -rf "$assetdir"; mkdir -p "$assetdir"
[ -d src/main/assets ] && cp -r src/main/assets/. "$assetdir"/
python3 build/database/make_edu_db.py "$assetdir/database/edu.db"
assets=(-A "$assetdir")
rm -rf "$gen"; mkdir -p "$gen"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors --java "$gen" --extra-packages "$extra" \
  "${stable[@]}" "${assets[@]}" "${links[@]}"

# --- Robolectric's view of the linked app ---
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$assetdir
android_resource_apk=$target/resources.ap_
android_custom_package=br.org.ralretec.edu
PROPS
