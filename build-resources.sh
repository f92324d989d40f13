#!/bin/sh
# Run by Maven in generate-sources: unpacks the AndroidX AARs that copy-dependencies put in
# target/aars, puts their classes in target/classes, links the app's resources with theirs
# (aapt, against Debian's framework-res) into R.java and target/visitorMgr.apk, and tells
# Robolectric where that apk is.
set -e
cd "$(dirname "$0")"
T=target
res=""
pkgs=""
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    mkdir -p "$d" $T/classes
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
        pkgs="$pkgs${pkgs:+:}$p"
    fi
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --min-sdk-version 21 --target-sdk-version 34 \
    --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/visitorMgr.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/visitorMgr.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dramebex.visitorMgr
PROPS
