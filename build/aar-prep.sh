#!/usr/bin/env bash
# Build step (generate-sources): stages the app's sources, unpacks the AARs that Maven copied into
# target/aars, compiles src/main/res with the AARs' res/ through Debian's aapt, and writes the R
# classes and Robolectric's test_config.properties. README.md, "The build", says why each step exists.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=target
fw=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java minus the files listed in build/kept-out.txt (second copies of Dagger's
#    output, which kapt generates again).
rm -rf $t/src-main $t/classes $t/aar $t/app-res $t/generated-sources/aapt
mkdir -p $t/src-main $t/classes $t/test-classes $t/aar $t/generated-sources/aapt
app=src/main/java/com/taltenor/vanilla/radioapp
( cd src/main/java && find . -type f | sed 's|^\./||' ) > $t/all-sources.txt
grep -v '^\s*\(#\|$\)' build/kept-out.txt | sed "s|^|$app/|" > $t/kept-out-globs.txt || true
while IFS= read -r f; do
  skip=0
  while IFS= read -r g; do
    # shellcheck disable=SC2053
    [[ "src/main/java/$f" == $g ]] && { skip=1; break; }
  done < $t/kept-out-globs.txt
  [ $skip = 1 ] && continue
  mkdir -p "$t/src-main/$(dirname "$f")"
  cp "src/main/java/$f" "$t/src-main/$f"
done < $t/all-sources.txt

# 2. AAR classes into the class paths; each AAR's res/ and package kept for aapt and R.
unpack() { # $1 aar, $2 classes dir
  local name d
  name=$(basename "$1" .aar); d=$t/aar/$name
  mkdir -p "$d"
  unzip -qo "$1" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  return 0
}
# Libraries built on the pre-AndroidX support library are jetified first.
for a in $t/aars/main/dagger-android-support-*.aar $t/aars/main/multipicker-*.aar; do
  [ -e "$a.jetified" ] && [ "$a.jetified" -nt "$a" ] && { cp "$a.jetified" "$a"; touch "$a.jetified"; continue; }
  java -cp "$t/jetifier/*" build/Jetify.java "$a" "$a.jetified" && cp "$a.jetified" "$a" && touch "$a.jetified"
done
for a in $t/aars/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aars/test/*.aar; do
  [ -e "$t/aars/main/$(basename "$a")" ] || unpack "$a" $t/test-classes
done

# 3. Library res/ fixed for aapt v1 (README.md lists each fix).
perl build/list-framework-attrs.pl "$fw" > $t/framework-attrs.txt
resdirs=()
for d in $t/aar/*/; do
  [ -d "$d/res" ] || continue
  find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]+)"|<attr name="\1"|g' \
    -e 's|<attr name="(android:[^"]+)" format="[^"]*"|<attr name="\1"|g' \
    -e 's|<dimen name="([^"]+)">([0-9.]+%)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
  resdirs+=("$d/res")
done
perl build/fix-library-res.pl $t/framework-attrs.txt "${resdirs[@]}"

# 4. App res: navigation graphs go in as xml resources (aapt v1 has no navigation type).
mkdir -p $t/app-res
[ -d src/main/res ] && cp -r src/main/res/. $t/app-res/
for n in $t/app-res/navigation*; do
  [ -d "$n" ] || continue
  x=$t/app-res/xml${n#$t/app-res/navigation}; mkdir -p "$x"; mv "$n"/* "$x"/; rmdir "$n"
done
find $t/app-res -name '*.xml' -exec sed -i -e 's|@navigation/|@xml/|g' {} +
find $t/app-res -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +

sargs=(-S $t/app-res)
for r in "${resdirs[@]}"; do sargs+=(-S "$r"); done
aapt package -f -m --auto-add-overlay --max-res-version 29 \
  -M src/main/AndroidManifest.xml "${sargs[@]}" -I "$fw" \
  -J $t/generated-sources/aapt --output-text-symbols $t -F $t/resources.ap_

# 5. Each library's R, holding its R.txt symbols with the merged values.
for d in $t/aar/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != com.taltenor.vanilla.radioapp ] || continue
  out=$t/generated-sources/aapt/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  perl build/library-r.pl "$pkg" "$d/R.txt" $t/R.txt > "$out"
done

# 6. Robolectric reads the manifest and the resource APK from this file.
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$t/resources.ap_
android_custom_package=com.taltenor.vanilla.radioapp
PROPS
