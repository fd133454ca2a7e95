#!/bin/bash
# Unpacks each aar's classes into target/classes and makes R.java for the app and each aar,
# with the binary resources Robolectric loads.
set -e
out=target/generated-sources/r
mkdir -p "$out" target/classes
args=() pkgs=()
for a in target/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$out" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  --extra-packages "com.fenronix.khbuilib:$extra" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
