#!/usr/bin/env bash
# Makes md.esempla.mtc.R, every library's R and the resource package app.ap_ with Debian's aapt,
# and Robolectric's test_config.properties that points at them.
set -euo pipefail
root=$(cd "$1" && pwd); aar=$2; target=$3
main=$root/src/main
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=()
for res in "$aar"/*/res; do args+=(-S "$res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$( (grep -v '^$' "$aar/packages.txt"; echo ru.weldalix.chat.chatsdk) | sort -u | paste -sd:)" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=md.esempla.mtc
PROPS
