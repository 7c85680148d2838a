#!/bin/sh
# usage: aar.sh TARGET_DIR BASEDIR
set -e
T=$1; B=$2
cd "$T/aar"
RES=""; PKGS=""
for a in *.aar; do
  d=${a%.aar}; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $T/aar/$d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $RES --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/com/lorderex/marmot/Manifest.java"
