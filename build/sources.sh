#!/usr/bin/env bash
# Copies the module's packages (packages.txt: folders of ../src/main/java), less the files
# in left-out.txt, into target/src; and the stand-ins it builds (stubs.txt: folders of ../stubs)
# beside them, the stand-in servers (servers.txt: folders of ../stubs) into target/test-stubs.
# It also empties target/aar, which the next step fills with the module's AARs.
# usage: sources.sh <module dir>
set -euo pipefail
mod=$(cd "$1" && pwd); top=$(cd "$mod/.." && pwd)
out=$mod/target/src; tst=$mod/target/test-stubs
rm -rf "$out" "$tst" "$mod/target/aar"; mkdir -p "$out" "$tst"
lines() { [ -f "$1" ] && grep -v '^\s*$' "$1" || true; }
cd "$top/src/main/java"
find $(lines "$mod/packages.txt") -type f \( -name '*.java' -o -name '*.kt' \) \
  | grep -vxFf <(lines "$mod/left-out.txt"; echo ' ') | xargs -r -d '\n' cp --parents -p -t "$out"
for s in $(lines "$mod/stubs.txt"); do cp -rp "$top/stubs/$s/." "$out/"; done
for s in $(lines "$mod/servers.txt"); do cp -rp "$top/stubs/$s/." "$tst/"; done
