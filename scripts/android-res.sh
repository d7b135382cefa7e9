#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Args: <basedir> <build dir> <framework-res.apk>
# 1. explode every AAR copied by dependency:copy-dependencies
# 2. classes.jar (+ libs/*.jar) of compile/runtime AARs -> target/classes, of test-only AARs -> target/test-classes
# 3. one aapt run: R.java for the app + every library package that has res (--extra-packages),
#    and target/android/resources.ap_ (binary manifest + resources.arsc + res) for Robolectric
set -euo pipefail
BASE=$1; OUT=$2; FW=$3
X=$OUT/aar-exploded; GEN=$OUT/generated-sources/r; AND=$OUT/android
rm -rf "$X" "$GEN" "$AND"; mkdir -p "$X" "$GEN" "$AND" "$OUT/classes" "$OUT/test-classes"
RES=(); PKGS=()
explode() { # $1=aar $2=classes dest: unzip; jetify happens before the classes are copied out
  local d; d=$X/$(basename "$1" .aar); unzip -q -o "$1" -d "$d"; echo "$2" > "$d/.dest"
}
extract_classes() { # $1=exploded dir
  local j dest; dest=$(cat "$1/.dest")
  for j in "$1/classes.jar" "$1"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  rm -f "$dest/module-info.class" "$dest"/META-INF/MANIFEST.MF "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
  return 0
}
fix_res() { # make AAPT2-era library values readable by aapt v1
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id( [^>]*)/>#<item type="id"\1/>#g' -e 's#<id( [^>]*)>#<item type="id"\1>#g' -e 's#</id>#</item>#g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//'
  # aapt v1 rejects @id/x used before the @+id/x that declares it: make every id reference declaring
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
}
shopt -s nullglob
for f in "$OUT"/aar/main/*.aar; do
  explode "$f" "$OUT/classes"
  d=$X/$(basename "$f" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_res "$d/res"; RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ -d "$d/assets" ] && mkdir -p "$AND/assets" && cp -r "$d/assets/." "$AND/assets/"
done
for f in "$OUT"/aar/test/*.aar; do
  [ -f "$OUT/aar/main/$(basename "$f")" ] || explode "$f" "$OUT/test-classes"
done
# Jetifier: support-library AARs (e.g. SmartRefreshLayout) -> androidx names, then copy classes out
T=$OUT/tools
java -cp "$T/asm.jar:$T/asm-commons.jar" "$BASE/scripts/Jetify.java" "$T/jetifier-core.jar" \
  "$X"/*/classes.jar "$X"/*/libs/*.jar $(grep -rl --include='*.xml' 'android\.support\.' "$X"/*/res || true)
for d in "$X"/*/; do extract_classes "$d"; done
[ -d "$BASE/src/main/assets" ] && mkdir -p "$AND/assets" && cp -r "$BASE/src/main/assets/." "$AND/assets/"
cp "$BASE/src/main/AndroidManifest.xml" "$AND/AndroidManifest.xml"   # no manifest merger: app manifest only
EXTRA=$(printf "%s\n" com.galdaria.lib_common "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$AND/assets" ] && ASSETS=(-A "$AND/assets")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$AND/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J "$GEN" -F "$AND/resources.ap_"
echo "android-res: $(ls "$OUT"/aar/main/*.aar | wc -l) AARs, R for: com.dalsanix.app_metronome:$EXTRA"
