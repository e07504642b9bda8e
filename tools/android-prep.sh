#!/usr/bin/env bash
# Called by Maven (maven-antrun-plugin, phase generate-sources) after dependency:list wrote ANDROID_DIR/aars-*.txt.
# Args: BASEDIR ANDROID_DIR APP_PACKAGE EXTRA_R_PACKAGES(colon-separated) FRAMEWORK_RES_APK ANDROID_ALL_JAR
#       R_OUT_DIR CLASSES_DIR TEST_CLASSES_DIR
#  1. unzips every AAR listed (ANDROID_DIR/aars-main.txt, aars-test.txt) into ANDROID_DIR/aar/<group>/<artifact>
#     and extracts its classes.jar and libs/*.jar into CLASSES_DIR (main) or TEST_CLASSES_DIR (test-only AARs);
#  2. makes each main AAR's res/ linkable by aapt v1 (tools/AarResCompat.java -> <aar>/res-aapt) and builds
#     ANDROID_DIR/framework-extra.apk (post-API-29 framework attrs the libraries name, with their real ids);
#  3. runs aapt once over the app's res + every AAR's res (pom declaration order = priority order), generating
#     R.java for the app package, every AAR's package and every EXTRA_R_PACKAGES package, and ANDROID_DIR/resources.ap_;
#  4. writes TEST_CLASSES_DIR/com/android/tools/test_config.properties so Robolectric finds the binary resources.
set -euo pipefail
BASE=$1 AND=$2 PKG=$3 EXTRA=$4 FW=$5 ANDROID_ALL=$6 ROUT=$7 CLASSES=$8 TESTCLASSES=$9
AAPT=${AAPT:-aapt}
JAVA=${JAVA_HOME:+$JAVA_HOME/bin/}java
for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "android-prep: $tool not found (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-prep: missing $FW (apt-get install -y android-framework-res)" >&2; exit 1; }
mkdir -p "$CLASSES" "$TESTCLASSES" "$AND"

# ---- 1. unzip AARs; their classes go into the output dirs, which kotlinc, javac and surefire always see ----------
RES_DIRS=() LIB_PKGS=() CHANGED=0
unzip_jar() { unzip -qo "$1" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]; }  # 11: an -x pattern matched nothing
unpack_list() { # $1 = list file, $2 = classes dir, $3 = main|test
  local line g a file dest p jar
  while IFS= read -r line; do
    # "   group:artifact:aar:version:scope:/abs/path/artifact-version.aar"
    [[ $line =~ ^[[:space:]]*([^:]+):([^:]+):aar:([^:]+):([^:]+):(/.*\.aar)$ ]] || continue
    g=${BASH_REMATCH[1]} a=${BASH_REMATCH[2]} file=${BASH_REMATCH[5]}
    dest=$AND/aar/$g/$a
    if [ "$(cat "$dest/.from" 2>/dev/null)" != "$file" ]; then
      rm -rf "$dest" && mkdir -p "$dest" && unzip -qo "$file" -d "$dest" && echo "$file" > "$dest/.from"
      CHANGED=1
    fi
    for jar in "$dest/classes.jar" "$dest"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_jar "$jar" "$2"; fi
    done
    if [ "$3" = main ]; then
      if [ -d "$dest/res" ]; then RES_DIRS+=("$dest"); fi
      p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)
      if [ -n "$p" ]; then LIB_PKGS+=("$p"); fi
    fi
  done < "$1"
}
unpack_list "$AND/aars-main.txt" "$CLASSES" main
if [ -f "$AND/aars-test.txt" ]; then unpack_list "$AND/aars-test.txt" "$TESTCLASSES" test; fi
# the served arouter-api: support-library names to AndroidX, and its route classes registered (tools/Jetify.java)
M2=${ANDROID_ALL%/org/robolectric/*}
ASM=$M2/org/ow2/asm; V=9.11.1   # the ASM that Robolectric (a test dependency, resolved above by dependency:list) brings
"$JAVA" -cp "$ASM/asm/$V/asm-$V.jar:$ASM/asm-commons/$V/asm-commons-$V.jar:$ASM/asm-tree/$V/asm-tree-$V.jar" "$BASE/tools/Jetify.java" \
  "$CLASSES/com/alibaba/android/arouter" "$CLASSES" "$BASE/target/generated-sources/app-src"

# ---- 2. aapt-v1-compatible copies of the AAR resources + framework extension ----------------------------------
EXTRA_FW=$AND/framework-extra
if [ $CHANGED = 1 ] || [ ! -f "$EXTRA_FW.apk" ] || [ "$BASE/tools/AarResCompat.java" -nt "$EXTRA_FW.apk" ]; then
  "$AAPT" dump resources "$FW" 2>/dev/null \
    | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([^:]*\): flags=0x40000000.*/\1/p' > "$AND/fw-public-attrs.txt"
  PAIRS=(); for d in "${RES_DIRS[@]}"; do PAIRS+=("$d/res=$d/res-aapt"); done
  "$JAVA" "$BASE/tools/AarResCompat.java" 29 "$ANDROID_ALL" "$AND/fw-public-attrs.txt" "$EXTRA_FW/res" "${PAIRS[@]}"
  printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n' > "$EXTRA_FW/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$EXTRA_FW/AndroidManifest.xml" -S "$EXTRA_FW/res" -F "$EXTRA_FW.apk"   # -x: package id 0x01
fi

# ---- 3. aapt: one resource table, the same R class in every package -----------------------------------------
PKGS=$( (printf '%s\n' "${LIB_PKGS[@]}"; tr ':' '\n' <<<"$EXTRA") | grep -v -x -F "$PKG" | grep . | sort -u | paste -sd: )
S_ARGS=()
if [ -d "$BASE/src/main/res" ]; then
  # same forward-@id issue for the app's own layouts: declare every @+id in an extra (lowest-priority) values file
  mkdir -p "$AND/app-ids/values"
  { echo '<resources>'; { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" || true; } | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'; echo '</resources>'; } > "$AND/app-ids/values/ids.xml"
  S_ARGS+=(-S "$BASE/src/main/res" -S "$AND/app-ids")
fi
for d in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$d/res-aapt"); done
A_ARGS=(); [ -d "$BASE/src/main/assets" ] && A_ARGS+=(-A "$BASE/src/main/assets")
rm -rf "$ROUT" && mkdir -p "$ROUT"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" -I "$EXTRA_FW.apk" \
  "${S_ARGS[@]}" "${A_ARGS[@]}" \
  --custom-package "$PKG" --extra-packages "$PKGS" \
  -J "$ROUT" -F "$AND/resources.ap_" \
  2> >(grep -v -e 'ResourceType W' -e '^$' >&2)   # drop libandroidfw noise about the framework-extra package

# ---- 4. Robolectric: binary resources from resources.ap_ -----------------------------------------------------
mkdir -p "$TESTCLASSES/com/android/tools"
cat > "$TESTCLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$AND/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: ${#RES_DIRS[@]} AARs with resources; R classes for $PKG:$PKGS"
