#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to $1/aars: its classes (and bundled jars) into $1/classes,
# the rest into $1/aar/<name>/, and rewrites its res/ so that aapt 1 takes it (see ../shared/android-build.md).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]*)"( */)?>(</id>)?#<item type="id" name="\1"/>#g'
    find "$dir/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/anim*' -o -path '*/transition*' \) -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r python3 "$(dirname "$0")/fix-styleables.py"
  fi
  touch "$dir/.done"
done
