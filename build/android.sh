#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to $1/aars (classes into the class output, res/ for aapt), then makes R.java and the resources
# apk with Debian's aapt, and the test_config.properties through which Robolectric reads that apk.
set -euo pipefail
mkdir -p "$1"; out=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
res=() pkgs=()
for f in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$f" .aar)"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out/classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for f in "$out"/test-aars/*.aar; do
  [ -f "$f" ] || continue
  d="$out/test-aar/$(basename "$f" .aar)"
  mkdir -p "$d" "$out/test-classes"
  (cd "$d" && jar xf "$f" classes.jar && cd "$out/test-classes" && jar xf "$d/classes.jar" && rm -rf META-INF/MANIFEST.MF)
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.talvetec.android.jinshang.jinyisoubu
PROPS
