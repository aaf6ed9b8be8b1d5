#!/usr/bin/env bash
# What plain Maven can't do for an Android app; pom.xml runs it in generate-sources:
#  1. src/main/java less the files named in build/out-of-build.txt -> target/src (the compiled tree)
#  2. the classes of each library AAR (target/aars) -> target/classes
#  3. the app's and the AARs' resources -> target/app.ap_ and the R classes (Debian's aapt)
#  4. stubs/native/*.c -> target/native/lib*.so (host JNI stand-ins of the native libraries)
#  5. Robolectric's test_config.properties (manifest, resource apk, package)
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
mkdir -p "$T"

# 1. sources
rm -rf "$T/src"; mkdir -p "$T/src"
cp -al src/main/java/. "$T/src/" 2>/dev/null || cp -a src/main/java/. "$T/src/"
sed -e 's/#.*//' -e 's/[[:space:]].*//' build/out-of-build.txt | { grep . || true; } | sed 's|^src/main/java/||' \
  | (cd "$T/src" && xargs -r rm -f --)

# 2. AAR classes (once per AAR)
mkdir -p "$T/aar" "$T/classes"
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d/x"
  (cd "$d" && unzip -qo "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$d/x" && unzip -qo "$j")
  done
  # Kotlin finds top-level functions through META-INF/*.kotlin_module: keep one per AAR
  for m in "$d"/x/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$d/x/META-INF/${n}__$(basename "$m")"; done
  cp -a "$d/x/." "$T/classes/"
  # aapt 1 reads neither <id name=""/> nor android:lStar
  if [ -f "$d/res/values/values.xml" ]; then
    sed -i -e 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' -e '/<attr name="android:lStar"\/>/d' "$d/res/values/values.xml"
  fi
  touch "$d/.done"
done

# 3. resources
FW=/usr/share/android-framework-res/framework-res.apk
resdirs=(); pkgs=()
[ -d src/main/res ] && resdirs+=(-S src/main/res)
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  resdirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # these packages' R classes stand in src/main/java
  case "$p" in androidx.recyclerview|androidx.viewpager|"") continue;; esac
  pkgs+=("$p")
done
# a package of the app's own code that imports its own R (cyc.feature.player.R)
pkgs+=(cyc.feature.player)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m -M src/main/AndroidManifest.xml "${resdirs[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I "$FW" -F "$T/app.ap_" -J "$T/generated-sources/r" >"$T/aapt.log" 2>&1 \
  || { cat "$T/aapt.log"; exit 1; }

# 4. host JNI stand-ins
mkdir -p "$T/native"
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O1 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$(basename "$c" .c).so" "$c"
done

# 5. Robolectric's view of the app
mkdir -p "$T/test-config/com/android/tools"
cat > "$T/test-config/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$T/app.ap_
android_custom_package=top.calmetra.cycapp
P
