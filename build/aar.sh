#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that maven-dependency-plugin copied
# (compile ones into target/classes, test-only ones into target/test-classes) and runs aapt over
# the app's resources and theirs, which writes R for each package and the resource table
# (target/app.ap_) that Robolectric loads.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"
res=() pkgs=()
for aar in "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/x/$name"
  out="$target/test-classes"
  [ -e "$target/aar/main/$name.aar" ] && out="$target/classes"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ "$out" = "$target/classes" ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/app.ap_"
