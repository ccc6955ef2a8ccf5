#!/usr/bin/env bash
# Unpacks the AAR libraries (classes into target/classes) and links the app's resources with theirs
# through Debian's aapt: R.java for the app and every library, and the resource APK that Robolectric loads.
set -euo pipefail
cd target
rm -rf aars generated-sources/r
mkdir -p aars classes generated-sources/r
extra=()
res=()
for aar in aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "aars/$name"
    if [ -f "aars/$name/classes.jar" ]; then
        unzip -qo "aars/$name/classes.jar" -d classes -x 'META-INF/*'
    fi
    if [ -d "aars/$name/res" ] && [ -n "$(ls -A "aars/$name/res")" ]; then
        res+=(-S "aars/$name/res")
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aars/$name/AndroidManifest.xml" | head -n 1)")
    fi
done
assets=()
[ -d ../src/main/assets ] && assets=(-A ../src/main/assets)
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" -F clavo.ap_
