#!/usr/bin/env bash
# Android resources and AAR classes for JVM (Robolectric) tests, without the Android SDK.
# Maven runs it in generate-sources, after dependency:build-classpath wrote target/android/aar-*.txt.
#  1. explodes every AAR: classes.jar (+ libs/*.jar) -> target/classes (test-only AARs -> target/test-classes)
#  2. aapt2 compile: each AAR's res/ and src/main/res
#  3. stable ids from the committed R.java, so the app's resources keep its fixed ids
#  4. aapt2 link against Debian's Android 10 framework-res.apk -> target/android/resources.ap_ + R.txt
#  5. library R classes (androidx.appcompat.R, ...) from each AAR's R.txt with the linked ids;
#     the app package gets none: its committed R.java is compiled
#  6. checks every id of the committed R.java (styleables included) against the linked ones
#  7. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$(cd "$(dirname "${BASH_SOURCE[0]}")/.." && pwd)
T=$BASE/target
A=$T/android
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/android-r
CONFIG=$T/test-classes/com/android/tools/test_config.properties
MARKERS=("$T/classes/.android-aar-classes" "$T/test-classes/.android-aar-classes")

bash "$BASE/build/install-android-tools.sh"
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
R_JAVA=$BASE/src/main/java/${PKG//.//}/R.java
now() { date +%s%N; }
ms() { echo $(( ($(now) - $1) / 1000000 )); }
t0=$(now)

# --- 0. nothing to do when no input changed -----------------------------------------------------
aar_stamp=$(cat "$A/aar-main.txt" "$A/aar-all.txt" | sha1sum)
stamp=$( { echo "$aar_stamp"
           { find "$MANIFEST" "$RES" "$ASSETS" "$R_JAVA" "$BASE/build" -type f -print0 2>/dev/null || true; } \
             | sort -z | xargs -0 sha1sum; } | sha1sum)
classes_ok=true
for m in "${MARKERS[@]}"; do [ "$(cat "$m" 2>/dev/null)" = "$aar_stamp" ] || classes_ok=false; done
if [ -f "$A/stamp" ] && [ "$(cat "$A/stamp")" = "$stamp" ] && $classes_ok && [ -f "$CONFIG" ]; then
  echo "android-resources: up to date"
  exit 0
fi
rm -f "$A/stamp"
rm -rf "$A/r-new"
mkdir -p "$A/exploded" "$A/flat" "$A/r-new" "$GEN" "$T/classes" "$T/test-classes"
# classes are unpacked again only when the set of AARs changed
unpack_classes=true
if $classes_ok; then unpack_classes=false; fi

# --- 1. AARs ---------------------------------------------------------------------------------------
# aar-*.txt: ':'-separated paths from dependency:build-classpath, in Maven's resolution order
# (a library before its dependencies). Overlays go in reverse: the last -R wins a conflict.
tr ':' '\n' < "$A/aar-main.txt" | sed '/^$/d' > "$A/aar-main.lst"
tr ':' '\n' < "$A/aar-all.txt"  | sed '/^$/d' > "$A/aar-all.lst"
overlays=()
declare -A rtxt=()        # library package -> its R.txt files
t1=$(now)
while read -r aar; do
  name=$(basename "$aar" .aar)
  d=$A/exploded/$name                              # an AAR never changes: explode it once
  if [ ! -d "$d" ]; then unzip -q -o "$aar" -d "$d.tmp"; mv "$d.tmp" "$d"; fi
  if grep -qxF "$aar" "$A/aar-main.lst"; then out=$T/classes; else out=$T/test-classes; fi
  if $unpack_classes; then
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
    done
  fi
  [ "$out" = "$T/classes" ] || continue            # test-only AARs (androidx.test:monitor): classes only
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    flat=$A/flat/$name.zip                          # and compile its res/ once
    [ -f "$flat" ] || aapt2 compile --dir "$d/res" -o "$flat"
    overlays=("$flat" "${overlays[@]}")
  fi
  lib_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$lib_pkg" ] && [ "$lib_pkg" != "$PKG" ]; then
    rtxt[$lib_pkg]="${rtxt[$lib_pkg]:-} $d/R.txt"
  fi
done < "$A/aar-all.lst"
for m in "${MARKERS[@]}"; do echo "$aar_stamp" > "$m"; done
t_explode=$(ms "$t1")

# --- 2. the app's own res/ ---------------------------------------------------------------------------
t1=$(now)
rm -f "$A/flat/app.zip"
aapt2 compile --dir "$RES" -o "$A/flat/app.zip"
t_compile=$(ms "$t1")

# --- 3. stable ids from the committed R.java ---------------------------------------------------------
# R.java turns '.' into '_' (style Theme.Foo -> R.style.Theme_Foo): map such names back.
grep -rhoE '<style[^>]* name="[^"]+"' "$RES"/values* "$A"/exploded/*/res/values* 2>/dev/null \
  | sed 's/.* name="\([^"]*\)"/\1/' | grep '\.' | sort -u > "$A/dotted-styles.txt" || true
awk -v pkg="$PKG" '
  FNR == NR { s = $0; gsub(/[.:-]/, "_", s); dotted[s] = $0; next }
  /public static final class / { type = $5; next }
  type != "styleable" && match($0, /public static final int [A-Za-z0-9_]+ = 0x7f[0-9a-fA-F]+/) {
    split(substr($0, RSTART, RLENGTH), w, " ")
    name = w[5]
    if (type == "style" && (name in dotted)) name = dotted[name]
    printf "%s:%s/%s = %s\n", pkg, type, name, w[7]
  }' "$A/dotted-styles.txt" "$R_JAVA" > "$A/stable-ids.txt"

# --- 4. link -----------------------------------------------------------------------------------------
t1=$(now)
args=(link -o "$A/resources.ap_" -I "$FRAMEWORK" --manifest "$MANIFEST" --auto-add-overlay
      --stable-ids "$A/stable-ids.txt" --output-text-symbols "$A/R.txt")
if [ -d "$ASSETS" ]; then args+=(-A "$ASSETS"); fi
for o in "${overlays[@]}"; do args+=(-R "$o"); done
args+=(-R "$A/flat/app.zip")
aapt2 "${args[@]}"
t_link=$(ms "$t1")

# --- 5. library R classes: each AAR's own symbols (its R.txt), with the linked values -------------------
for p in "${!rtxt[@]}"; do
  mkdir -p "$A/r-new/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val["int[] " $3] = v }
                else val["int " $2 " " $3] = $4
                next }
    { key = ($1 == "int[]") ? "int[] " $3 : "int " $2 " " $3
      if (key in seen) next
      seen[key] = 1
      if (!(key in val)) next   # transitive R.txt (glide 4.12 lists coordinatorlayout): drop, as AGP does
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "        public static " $1 " " $3 " = " val[key] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
          print "}" }' "$A/R.txt" ${rtxt[$p]} > "$A/r-new/${p//.//}/R.java"
done
# copy only what changed (unchanged R.java keep their dates: no needless recompiling); drop stale ones
(cd "$A/r-new" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$A/r-new/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$A/r-new/$f" "$GEN/$f"; fi
done
(cd "$GEN" && find . -name R.java) | while read -r f; do [ -f "$A/r-new/$f" ] || rm -f "$GEN/$f"; done

# --- 6. the committed ids must be the linked ids ----------------------------------------------------------
awk '
  function num(s,   i, n) { s = tolower(s); if (s !~ /^0x/) return s + 0
                            n = 0; for (i = 3; i <= length(s); i++) n = n * 16 + index("0123456789abcdef", substr(s, i, 1)) - 1
                            return n }
  function list(s,   a, i, k, r) { gsub(/[{}; ]/, "", s); k = split(s, a, ","); r = ""
                                   for (i = 1; i <= k; i++) if (a[i] != "") r = r num(a[i]) ","; return r }
  FNR == NR { if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); id["styleable[]/" $3] = list(v) }
              else id[$2 "/" $3] = num($4)
              next }
  /public static final class / { type = $5; next }
  match($0, /public static final int(\[\])? [A-Za-z0-9_]+ = [^;]+;/) {
    s = substr($0, RSTART, RLENGTH); split(s, w, " ")
    if (w[4] == "int[]") { k = type "[]/" w[5]; v = s; sub(/^[^=]*= */, "", v); v = list(v) }
    else { k = type "/" w[5]; v = w[7]; sub(/;$/, "", v); v = num(v) }
    if (k in id) { checked++; if (id[k] != v) { bad++; printf "R.java %s = 0x%08x but aapt2 linked 0x%08x\n", k, v, id[k] > "/dev/stderr" } }
    else absent++
  }
  END { printf "android-resources: %d committed ids match the linked ones, %d are not defined in res/, %d differ\n", checked, absent, bad
        exit (bad > 0 || checked == 0) }
' "$A/R.txt" "$R_JAVA"

# --- 7. Robolectric reads this from the test classpath -----------------------------------------------------
mkdir -p "$(dirname "$CONFIG")"
cat > "$CONFIG" <<PROPS
android_resource_apk=$A/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
PROPS
echo "$stamp" > "$A/stamp"
echo "android-resources: ${#overlays[@]} AAR res/ + app res linked, ${#rtxt[@]} library R classes;" \
     "$(ms "$t0") ms (AARs $t_explode, app compile $t_compile, link $t_link)"
