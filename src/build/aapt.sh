#!/bin/bash
# Called by exec-maven-plugin in generate-sources: aapt.sh <project.build.directory>
#  1. unpacks target/aar/main/*.aar: classes.jar + libs/*.jar -> target/classes; res/ + assets/ -> aapt2
#     unpacks target/aar/test/*.aar (androidx.test:monitor, core ...): classes.jar -> target/classes too
#  2. aapt2 (Debian package "aapt") compiles app + AAR resources, links them against API 29 framework-res
#     -> R.java for sk.ixbevel.dsmanager and every library package, and target/resources.ap_ for Robolectric
#  3. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/../.." && pwd)
X=$T/aar/x; GEN=$T/generated-sources/r; FLAT=$T/aar/flat
rm -rf "$X" "$GEN" "$FLAT"; mkdir -p "$X" "$GEN" "$FLAT" "$T/classes" "$T/test-classes/com/android/tools"
OVERLAYS=(); ASSETS=(); declare -A LIBR=()   # library package -> its R.txt files
for f in "$T"/aar/main/*.aar; do
  n=$(basename "$f" .aar); d=$X/$n; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$FLAT/$n.zip"
    OVERLAYS+=(-R "$FLAT/$n.zip")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    LIBR[$p]="${LIBR[$p]:-} $d/R.txt"
  fi
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
done
for f in "$T"/aar/test/*.aar; do   # test-only AARs: classes only, never over a main AAR's classes
  [ -f "$f" ] || continue
  d=$X/test-$(basename "$f" .aar); unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -n "$d/classes.jar" -d "$T/classes"
done
rm -f "$T"/classes/META-INF/MANIFEST.MF
# every file under src/main/java but the uncalled copies that the README lists, which stay as written outside the compile
rm -rf "$T/src"; cp -rs "$B/src/main/java" "$T/src"
rm -rf "$T"/src/app/{util,view,prefs} "$T"/src/app/login/{ClickToDeviceMoreListener,LoginActionClickListener,LoginServerDeviceClickListener}.java
aapt2 compile --dir "$B/src/main/res" -o "$FLAT/app.zip"
[ -d "$B/src/main/assets" ] && ASSETS+=(-A "$B/src/main/assets")
aapt2 link -o "$T/resources.ap_" --manifest "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --auto-add-overlay "${OVERLAYS[@]}" -R "$FLAT/app.zip" "${ASSETS[@]}" \
  --java "$GEN" --output-text-symbols "$T/aar/R.txt" \
  --stable-ids "$B/src/main/stable-ids.txt"
# R for each library package: only the symbols in the AAR's R.txt, with the app's final ids (as AGP does)
for p in "${!LIBR[@]}"; do
  [ "$p" = sk.ixbevel.dsmanager ] && continue
  mkdir -p "$GEN/${p//.//}"
  awk 'NR==FNR { app[$2" "$3]=$0; next } ($2" "$3) in app && !seen[$2" "$3]++ { print app[$2" "$3] }' \
      "$T/aar/R.txt" ${LIBR[$p]} | sort -s -k2,2 | awk -v pkg="$p" '
    BEGIN { print "package " pkg ";\npublic final class R {" }
    $2 != t { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
    $1 == "int[]" { v = $0; sub(/^[^{]*/, "", v); print "    public static final int[] " $3 " = " v ";"; next }
    { print "    public static final int " $3 " = " $4 ";" }
    END { if (t != "") print "  }"; print "}" }' > "$GEN/${p//.//}/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=sk.ixbevel.dsmanager
P
