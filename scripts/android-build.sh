#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): puts the classes of every AAR that Maven resolved
# on the class path, makes R.java for the app and each library with Debian's aapt, and writes the
# resource apk and the test_config.properties through which Robolectric finds them.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"

unpack() { # unpack AAR_PATH CLASSES_DIR: echoes the unpacked folder
    local dir="$out/aar/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$1" -d "$dir"
        # aapt1 reads no aapt2 <id name="x"/> in values
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
    fi
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
    echo "$dir"
}

res_args=(-S src/main/res)
packages=()
IFS=: read -r -a runtime < "$out/aar-runtime.txt" || true
for aar in "${runtime[@]}"; do
    dir=$(unpack "$aar" "$out/classes")
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
IFS=: read -r -a tests < "$out/aar-test.txt" || true
for aar in "${tests[@]}"; do
    case ":${runtime[*]}:" in *"$aar"*) continue ;; esac
    unpack "$aar" "$out/test-classes" > /dev/null
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_args[@]}" --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.example.achcoasystemad
EOF
