#!/usr/bin/env bash
# The Android resource step of the Maven build (generate-sources), given the build folder:
# unpacks each AAR that Maven copied to <build>/aars, puts its classes straight into
# <build>/classes, runs aapt over the app's res/ and the AARs' res/ to make R and the resource
# package, compiles R, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
out=$(realpath -m "${1:-target}")
classes=$out/classes
mkdir -p "$classes" "$out/aar" "$out/r"
unpack() { unzip -qo "$1" -d "$2" || [ $? -eq 11 ]; }

res=() packages=()
for aar in "$out"/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unpack "$aar" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unpack "$jar" "$classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$out/r" && mkdir -p "$out/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" -F "$out/app.ap_" \
  --extra-packages "$extra"
javac -nowarn -source 8 -target 8 -d "$classes" $(find "$out/r" -name '*.java') 2>&1 | grep -v '^warning' || true
[ -f "$classes/com/prilador/beikechuanqi/R.class" ] || { echo "android.sh: R did not compile" >&2; exit 1; }

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.prilador.beikechuanqi
PROPS
