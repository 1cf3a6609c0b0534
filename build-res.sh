#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, after dependency:copy-dependencies has put every
# AAR (transitively, any scope) into target/aar-files. Needs: JDK (java, javac), Debian's aapt and
# android-framework-res (apt-get install -y aapt android-framework-res).
#  0. links the sources into target/src-included, less build-excludes.txt;
#  1. AarUnpack: each AAR -> target/aars/<name>/ ; its classes.jar (+ libs/*.jar) -> target/classes,
#     which is on the class path of kotlinc, javac and surefire;
#  2. ResPrep: makes the AARs' res acceptable to aapt v1 and API 29's framework-res;
#  3. aapt (v1) over src/main/res + every AAR's res against framework-res.apk:
#     -> target/android/resources.ap_ (binary resources + manifest + assets: what Robolectric loads)
#     -> R.java for the app and for each library package whose classes use their R (--extra-packages);
#        RPatch puts dropped android attrs (android:lStar) back into R.styleable; all compiled into
#        target/classes, except the app's R.java when src/main/java has a committed one (RCheck then
#        checks that every committed value is the one aapt assigned, i.e. pinned by public.xml);
#  4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
set -euo pipefail

BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")" && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
ANDROID_ALL_JAR=${ANDROID_ALL_JAR:?ANDROID_ALL_JAR must name the org.robolectric:android-all jar}
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/javac" ]; then JDK_BIN=$JAVA_HOME/bin/; else JDK_BIN=; fi
TOOLS=$BASEDIR/build-tools

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AARS=$TARGET/aars
CLASSES=$TARGET/classes
GEN=$TARGET/generated-sources/aapt-r
OUT=$TARGET/android
mkdir -p "$AARS" "$CLASSES" "$OUT" "$TARGET/test-classes/com/android/tools"

command -v "$AAPT" >/dev/null || { echo "build-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "build-res.sh: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# ---- 0. the sources built: src/main/java and stubs/java linked into target/src-included,
#         less the paths (bash globs, relative to those roots) that build-excludes.txt names -----------
SRC=$TARGET/src-included
rm -rf "$SRC"; mkdir -p "$SRC"
for root in "$BASEDIR/src/main/java" "$BASEDIR/stubs/java"; do
  [ -d "$root" ] && cp -rs "$root/." "$SRC/"
done
if [ -f "$BASEDIR/build-excludes.txt" ]; then
  ( cd "$SRC" && shopt -s globstar nullglob && while read -r pat; do
      case "$pat" in ''|'#'*) continue;; esac
      for f in $pat; do rm -rf "$f"; done
    done < "$BASEDIR/build-excludes.txt" )
fi

# ---- 1. AARs -------------------------------------------------------------------------------
"${JDK_BIN}java" "$TOOLS/AarUnpack.java" "$TARGET/aar-files" "$AARS" "$CLASSES" > "$OUT/unpacked-res-dirs.txt"
mapfile -t FRESH < "$OUT/unpacked-res-dirs.txt"

# ---- 2. make the AARs' res acceptable to aapt v1 / API 29 -----------------------------------
KNOWN=$OUT/android-attrs.txt     # android attrs that framework-res.apk (API 29) defines
if [ ! -s "$KNOWN" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > "$KNOWN"
fi
if [ ${#FRESH[@]} -gt 0 ]; then
  "${JDK_BIN}java" "$TOOLS/ResPrep.java" -known "$KNOWN" "${FRESH[@]}"
fi

# ---- 3. aapt ---------------------------------------------------------------------------------
# -S order = precedence (first wins): app, app ids, then libraries: dependents before dependencies
# as far as it matters, the rest alphabetically, androidx.core last.
order() {
  case "$1" in
    material-*) echo 10;; navigation-ui*) echo 15;; appcompat-resources-*) echo 21;; appcompat-*) echo 20;;
    constraintlayout-*) echo 30;; core-ktx-*) echo 89;; core-*) echo 90;;
    *) echo 50;;
  esac
}
RES_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")
# aapt v1 needs an id declared before an @id/x reference (aapt2 does not): declare every @+id of the
# app's XML files in a generated values file (the libraries get theirs from ResPrep)
APP_IDS=$OUT/app-ids/res/values
rm -rf "$OUT/app-ids"; mkdir -p "$APP_IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  if [ -d "$APP_RES" ]; then
    find "$APP_RES" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r grep -ohE '@\+id/[A-Za-z_][A-Za-z0-9_.]*' \
      | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#' || true
  fi
  echo '</resources>'; } > "$APP_IDS/aapt1-app-ids.xml"
RES_ARGS+=(-S "$OUT/app-ids/res")

PKGS=()
while read -r _ name; do
  d=$AARS/$name
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/.uses-r" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < <(for m in "$AARS"/*/.unpacked; do n=$(basename "$(dirname "$m")"); echo "$(order "$n") $n"; done | sort -k1,1n -k2)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} -F "$OUT/resources.ap_" \
  --output-text-symbols "$OUT"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
APP_R=$GEN/${APP_PKG//./\/}/R.java
COMMITTED_R=$BASEDIR/src/main/java/${APP_PKG//./\/}/R.java
if [ -f "$COMMITTED_R" ]; then
  mv "$APP_R" "$OUT/R.java.generated"      # keep the committed R.java; this copy is for checking
  "${JDK_BIN}java" "$TOOLS/RCheck.java" "$COMMITTED_R" "$OUT/R.java.generated"
fi

# put android attrs that ResPrep dropped (android:lStar) back into the R.styleable arrays
cat "$AARS"/*/aapt1-dropped.txt 2>/dev/null | sort -u > "$OUT/dropped-styleable-attrs.txt" || true
R_FILES=$(find "$GEN" -name R.java)
if [ -s "$OUT/dropped-styleable-attrs.txt" ] && [ -n "$R_FILES" ]; then
  "${JDK_BIN}java" "$TOOLS/RPatch.java" "$ANDROID_ALL_JAR" "$OUT/dropped-styleable-attrs.txt" $R_FILES
fi
if [ -n "$R_FILES" ]; then
  "${JDK_BIN}javac" -nowarn -encoding UTF-8 --release 8 -d "$CLASSES" $R_FILES 2>&1 \
    | grep -v 'bootstrap class path\|source value 8 is obsolete\|target value 8 is obsolete\|To suppress warnings about obsolete' || true
  for p in "${PKGS[@]}"; do
    [ -f "$CLASSES/${p//./\/}/R.class" ] || { echo "build-res.sh: R class of $p was not compiled" >&2; exit 1; }
  done
fi

# ---- 4. Robolectric build-system API (keys read by Robolectric 4.18.1's DefaultManifestFactory) --
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "build-res.sh: ${#PKGS[@]} library R classes, $(( ${#RES_ARGS[@]} / 2 )) res dirs, $(du -h "$OUT/resources.ap_" | cut -f1) resources.ap_"
