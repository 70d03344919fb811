#!/usr/bin/env bash
# Unzips the module's AARs (classes onto a fresh target/classes, res to aapt) and runs aapt:
# R for br.com.quarerio.android, for each AAR's package and for the extra R packages
# the code imports, plus the resource package and test_config.properties that Robolectric reads.
# usage: resources.sh <module dir> [extra:packages:...]
set -euo pipefail
mod=$(cd "$1" && pwd); extra=${2:-}
t=$mod/target
fw=/usr/share/android-framework-res/framework-res.apk
[ -d "$t/aar-classes" ] || rm -rf "$t/aar-x"
mkdir -p "$t/aar-classes" "$t/aar-x" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$t"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$t/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qqo "$jar" -d "$t/aar-classes"
    done
    # what aapt2 takes and aapt does not: the <id> item, a format on an android: attr, an @id before its @+id
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} + 2>/dev/null || true
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} + 2>/dev/null || true
    touch "$dir"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# the AAR classes, and no class left from an earlier build of the module's own sources
rm -rf "$t/classes"; mkdir -p "$t/classes"; cp -al "$t/aar-classes/." "$t/classes/"
extras=$(printf '%s\n' "${pkgs[@]}" $(echo "$extra" | tr ':' ' ') | grep -v '^br.com.quarerio.android$' | sort -u | paste -sd: -)
assets=(); [ -d "$mod/src/main/assets" ] && assets=(-A "$mod/src/main/assets")
# res naming a loopback stand-in's port: a copy with a free port of this build (below the ephemeral
# range, nothing listening) goes in front for aapt (the first -S wins); loopback.properties names it to the tests
rm -rf "$t/loopback-res" "$t/test-classes/loopback.properties"; loop=(); port=
for f in $(cd "$mod/src/main/res" && grep -rlE '//127\.0\.0\.1:[0-9]+' . || true); do
  while [ -z "$port" ] || (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do port=$((20000 + RANDOM % 12000)); done
  mkdir -p "$(dirname "$t/loopback-res/$f")"; loop=(-S "$t/loopback-res")
  sed -E "s#(//127\.0\.0\.1:)[0-9]+#\1$port#g" "$mod/src/main/res/$f" > "$t/loopback-res/$f"
done
[ -z "$port" ] || echo "port=$port" > "$t/test-classes/loopback.properties"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$mod/src/main/AndroidManifest.xml" "${loop[@]}" -S "$mod/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" ${extras:+--extra-packages "$extras"} -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$mod/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=br.com.quarerio.android
PROPS
