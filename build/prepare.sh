#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, then runs Debian's aapt over the app's and the AARs'
# resources: R classes into target/generated-sources/r, the resource package target/resources.ap_, and the
# test_config.properties through which Robolectric finds them. Run by `mvn -Pprepare initialize` (README).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
exec 9>/tmp/calrizo-prepare.lock; flock 9
rm -rf "$T/aar" "$T/r.new"
mkdir -p "$T/aar" "$T/r.new" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for f in "$T"/aars/*.aar; do
  name=$(basename "$f" .aar)
  d="$T/aar/$name"
  mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p empty && jar cf classes.jar -C empty . && rmdir empty)
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  # the pre-AndroidX support library (Auth0's Custom Tabs) brings its classes only: its resources share names with androidx's
  [[ "$name" == com.android.support.* ]] && continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
extra=$(printf '%s\n' "${packages[@]}" com.pspdfkit | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/r.new" --extra-packages "$extra" -F "$T/resources.ap_.new"
# only a successful run replaces the R classes and the resource package
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources" && mv "$T/r.new" "$T/generated-sources/r"
mv "$T/resources.ap_.new" "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=co.infinum.stgallen
PROPS
