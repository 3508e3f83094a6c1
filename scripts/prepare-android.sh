#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  prepare-android.sh <basedir> <build dir>
# Puts the libraries' AAR classes on the class path and builds R + the resource package with aapt.
# target/aars/*.aar come from dependency:copy-dependencies (includeTypes=aar).
# Needs: bash, the JDK's `jar`, Debian's aapt and android-framework-res.
set -euo pipefail
BASE=$1; T=$2
AARS=$T/aars
CLASSES=$T/classes
GEN=$T/generated-sources/r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$CLASSES" "$GEN" "$T/test-classes/com/android/tools"

# 1. each AAR once: unzip it beside itself, its classes.jar and libs/*.jar into target/classes
for a in "$AARS"/*.aar; do
  d="${a%.aar}/"
  [ -f "$d.extracted" ] && continue
  rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$a")
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$CLASSES" && jar xf "$j")
    # R classes come from our own aapt run only
    jar tf "$j" | grep -E '(^|/)R(\$[^/]*)?\.class$' | (cd "$CLASSES" && xargs -r rm -f) || true
  done
  touch "$d.extracted"
done
rm -rf "$CLASSES/META-INF/MANIFEST.MF"

# 2. one aapt run over the app's res and every library's res; R for the app and each library package.
#    The androidx AARs that play-services brings repeat the support library's attributes: their
#    classes are kept, their res left out (their R classes still come from --extra-packages).
RES=(-S "$BASE/src/main/res")
PKGS=()
for d in "$AARS"/*/; do
  case "$(basename "$d")" in androidx.*) ;; *)
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res") ;;
  esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
# assets: the libraries' (e.g. the date picker's fonts) and the app's, merged into one folder
ASSETS_DIR=$T/merged-assets
rm -rf "$ASSETS_DIR" && mkdir -p "$ASSETS_DIR"
for d in "$AARS"/*/assets "$BASE/src/main/assets"; do
  [ -d "$d" ] && cp -R "$d"/. "$ASSETS_DIR"/
done
ASSETS=(-A "$ASSETS_DIR")
rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# the scanner library's R class is part of the sources (me/dm7/barcodescanner/zbar/R.java)
rm -rf "$GEN/me/dm7/barcodescanner/zbar"

# 3. where Robolectric finds the manifest and the compiled resources
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "prepare-android: $(( ${#RES[@]} / 2 )) res dirs, R for $APP_PKG:$EXTRA"
