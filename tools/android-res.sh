#!/usr/bin/env bash
# Unpacks the AARs onto the class path and runs Debian's aapt to make R.java for the app and
# every library package, and the resource apk Robolectric reads.
set -euo pipefail
target="$1"; base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; ex="$target/aar-exploded"; classes="$target/classes"
mkdir -p "$ex" "$classes" "$target/generated-sources/r"
packages=(); resdirs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$ex/$name"
  if [ ! -f "$dir/.done" ]; then
    mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    touch "$dir/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for first in design appcompat-v7 recyclerview-v7 cardview-v7 transition; do
  d="$ex/com.android.support.$first/res"; [ -d "$d" ] && resdirs+=(-S "$d")
done
for d in "$ex"/*/res; do
  case " ${resdirs[*]} " in *" $d "*) ;; *) resdirs+=(-S "$d");; esac
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"
