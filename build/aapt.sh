#!/usr/bin/env bash
# Packs the app's res/ with the unpacked libraries' res/ (aapt 1), keeping R.java's ids, and writes the libraries' R classes.
# Usage: aapt.sh <app basedir> <app target dir> <libs module target dir>
set -euo pipefail
base=$1; target=$2; libs=$3
gen="$target/generated-sources/r"; pub="$target/public-res"
rm -rf "$gen"; mkdir -p "$gen" "$pub/values"
res=(); pkgs=(); dirs=("$base/src/main/res")
for dir in "$libs"/aar/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res") && dirs+=("$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
python3 "$base/build/public-xml.py" "$base/src/main/java/com/galtator/dytqds/R.java" "$pub/values/public.xml" "${dirs[@]}"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$pub" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_" -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The app's own R is the committed one.
rm -f "$gen/com/galtator/dytqds/R.java"
