#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the AARs' classes on the class path
# (unpacked into target/classes and target/test-classes) and makes the R classes and the
# resources apk with Debian's aapt.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$base/target}"
x="$t/aar-x"
mkdir -p "$x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # $1 = aar, $2 = classes dir
  local name d
  name=$(basename "$1" .aar)
  d="$x/$name"
  [ -f "$d/.done" ] && return 0
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$2"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  touch "$d/.done"
}
for a in "$t"/aars/main/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/aars/test/*.aar; do unpack "$a" "$t/test-classes"; done

# The main sources less those that can't compile yet (build/excluded-sources.txt, one path
# under src/main/java a line), as a tree of links.
rm -rf "$t/src-main"; mkdir -p "$t/src-main"
(cd "$base/src/main/java" && find . -type f | sed 's#^\./##' | sort) > "$t/src-all.txt"
touch "$base/build/excluded-sources.txt"
{ grep -v '^#' "$base/build/excluded-sources.txt" || true; } | sort | comm -23 "$t/src-all.txt" - | while read -r f; do
  mkdir -p "$t/src-main/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$t/src-main/$f"
done

# A stub "android" package that declares attr lStar, missing from Debian's API 29 framework.
ls="$t/lstar"
if [ ! -f "$ls/lstar.apk" ]; then
  mkdir -p "$ls/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$ls/AndroidManifest.xml"
  cat > "$ls/res/values/public.xml" <<'X'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
X
  aapt package -f -x -M "$ls/AndroidManifest.xml" -S "$ls/res" -F "$ls/lstar.apk"
fi

res_args=(); pkgs=(co.lorratix.app.shared co.lorratix.app.assets co.lorratix.app.core co.lorratix.app.features.voice co.lorratix.app.features.packages)
for d in "$x"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$t/r-new"; mkdir -p "$t/r-new"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
for d in "$x"/*/assets; do [ -d "$d" ] && assets+=(-A "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$ls/lstar.apk" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/r-new" -F "$t/resources.ap_" --extra-packages "$extra" 2>&1 | { grep -v "is beyond type entryCount" || true; }
rm -rf "$t/generated-sources/r"; mv "$t/r-new" "$t/generated-sources/r"
