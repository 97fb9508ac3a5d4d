#!/bin/sh
# Unpacks each AAR of target/aar onto the class path (target/classes) and makes R with Debian's
# aapt from src/main/res and the AARs' resources; each library gets its own R (--extra-packages).
# $1: the framework resources (framework-res.apk).
set -e
mkdir -p target/classes target/generated-sources/r
res=""
pkgs=""
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res="$res -S $dir/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then
        pkgs="${pkgs:+$pkgs:}$pkg"
    fi
done
rm -rf target/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages "$pkgs" -I "$1" -J target/generated-sources/r -F target/resources.ap_
