#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class folders, res for aapt), then runs
# aapt over the app's and the libraries' resources: R classes for the app and each library, and
# the resource APK that Robolectric loads in the tests.
# Usage: build/aapt.sh <project dir>
set -euo pipefail
cd "$1"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=()
unpack() { # <aar folder> <class folder>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ "$3" = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
      if [ -s "$d/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
    fi
  done
}
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
unpack $t/aars $t/classes main
unpack $t/test-aars $t/test-classes test
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $framework "${res[@]}" \
  -A src/main/assets -J $t/generated-sources/r --custom-package com.zenrafen.instabio \
  --extra-packages "$extra" -F $t/resources.apk
printf 'android_resource_apk=%s\nandroid_custom_package=com.zenrafen.instabio\n' "$PWD/$t/resources.apk" \
  > $t/test-classes/com/android/tools/test_config.properties
