#!/usr/bin/env bash
# Unpacks each AAR in TARGET/aar: its classes.jar (and libs/*.jar) into TARGET/classes, its res into
# TARGET/aar/NAME/res, mended for Debian's aapt v1 (see ../shared/android-build.md), and lists the
# library packages in TARGET/aar/packages.txt for aapt's --extra-packages.
set -euo pipefail
target=$1
cd "$target/aar"
mkdir -p "$target/classes"
: > packages.txt
for aar in *.aar; do
  name=${aar%.aar}
  if [ "$name" -nt "$aar" ] && [ -f "$target/classes/.unpacked" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$name/AndroidManifest.xml" | head -1 >> packages.txt
    continue
  fi
  rm -rf "$name" && mkdir "$name"
  unzip -q -o "$aar" -d "$name"
  for jar in "$name"/classes.jar "$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "META-INF/MANIFEST.MF" 2>/dev/null || true
  done
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$name/AndroidManifest.xml" | head -1 >> packages.txt
  if [ -d "$name/res" ]; then
    find "$name/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$name/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
done
touch "$target/classes/.unpacked"
