#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied
# every AAR to target/aar/main/<a>-<v>.aar (compile scope) and target/aar/all/<a>-<v>.aar (test scope).
#  0. unzip each AAR to target/aar/x/<a>-<v>/
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes (main AARs) / target/test-classes (test-only AARs),
#     which Maven already puts on the kotlinc/javac/surefire class paths.
#  2. aapt: one run over app res + every AAR res -> R.java for the app package and, with the same ids,
#     for every AAR package (--extra-packages), plus the resource apk target/app.ap_.
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric's binary resources.
#  Before all: src/main/java less the files listed in build-excludes.txt -> target/src-main (what both compilers read).
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
FW=${2:-/usr/share/android-framework-res/framework-res.apk}
T=$B/target

rm -rf "$T/src-main"; mkdir -p "$T"; cp -r "$B/src/main/java" "$T/src-main"
grep -v '^#' "$B/build-excludes.txt" | grep . | (cd "$T/src-main" && xargs -r rm -f)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "framework res $FW not found" >&2; exit 1; }

# 0. unzip
X=$T/aar/x; mkdir -p "$X"
export FW_ATTR_CACHE=$T/aar/framework-attrs.txt
for f in "$T"/aar/all/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d "$X/$n" ]; then
    unzip -qo "$f" -d "$X/$n" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    # aapt2-only syntax -> aapt(1): <id name="x"/> becomes <item type="id" name="x"/>
    if [ -d "$X/$n/res" ]; then
      find "$X/$n/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g'
      python3 "$B/tools/aapt1-compat.py" "$FW" "$X/$n/res"
    fi
  fi
done

# 1. classes
stamp=$T/aar/.classes-done
if [ ! -f "$stamp" ]; then
  mkdir -p "$T/classes" "$T/test-classes"
  for d in "$X"/*/; do
    n=$(basename "$d")
    if [ -f "$T/aar/main/$n.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
  done
  touch "$stamp"
fi

# 2. manifest merge (AAR components, e.g. ui-test-manifest's ComponentActivity, startup providers), then aapt
app_manifest=$B/src/main/AndroidManifest.xml
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$app_manifest" | head -1)
manifest=$T/AndroidManifest.xml
python3 "$B/tools/merge-manifests.py" "$app_manifest" "$manifest" "$X"/*/AndroidManifest.xml
args=(-S "$B/src/main/res")
pkgs=()
for d in "$X"/*/; do
  [ -d "${d}res" ] && args+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" 2>/dev/null | head -1)
  # a library needs an R class if it has resources of its own or inherited (non-empty R.txt)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ] && [ -s "${d}R.txt" ]; then pkgs+=("$p"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
gen=$T/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${args[@]}" -I "$FW" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$T/app.ap_"
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, $(echo "$extra" | tr : '\n' | grep -c .) library packages"

# 3. Robolectric binary-resources config
cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$T/app.ap_
android_custom_package=$app_pkg
EOF
