#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in generate-sources, cwd = project basedir).
#  in : target/aar/*.aar                      every AAR of the test class path (dependency:copy-dependencies)
#       target/build-tools/*.jar              android-all 14 (framework resources for aapt -I),
#                                             kotlin-android-extensions + kotlin-compiler (dependency:copy)
#       src/main/AndroidManifest.xml, src/main/res, tools/kae-shim/KaeRegistrar.java
#  out: target/classes/...                    classes of every AAR's classes.jar and libs/*.jar
#       target/generated-sources/r/**/R.java  app R (all resources) + one R per library package (its own symbols)
#       target/android/resources.ap_, R.txt, AndroidManifest.xml   (for Robolectric's test_config.properties)
#       target/kae-plugin/                    kotlin-android-extensions compiler plugin, without its "removed" error
set -euo pipefail
: "${JAVA_HOME:?JAVA_HOME must be set (the pom passes java.home)}"
T=target
X=$T/aar-x; OUT=$T/android; GEN=$T/generated-sources/r; RES=$OUT/res; TOOLS=$T/build-tools
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
rm -rf "$X" "$OUT" "$GEN"; mkdir -p "$X" "$OUT" "$GEN" "$T/classes"

# 1. unzip each AAR; its classes.jar (+ libs/*.jar) are unpacked into target/classes
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -q -o "$aar" -d "$d" || [ $? -le 1 ]
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -s "$j" ] || continue
    # exit 1 = warning only (e.g. empty jar); META-INF/*.kotlin_module must stay: kotlinc needs them for top-level funs
    unzip -q -o "$j" -d "$T/classes" || [ $? -le 1 ]
  done
done
# 1a. SmartRefreshLayout is published against the old support library (for Jetifier): rewrite its names to AndroidX
"$JAVA_HOME/bin/java" tools/kae-shim/Relocate.java "$T/classes/com/scwang" \
  android/support/annotation/=androidx/annotation/ \
  android/support/design/widget/AppBarLayout=com/google/android/material/appbar/AppBarLayout \
  android/support/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout \
  android/support/v4/content/=androidx/core/content/ android/support/v4/view/ViewPager=androidx/viewpager/widget/ViewPager \
  android/support/v4/view/animation/=androidx/interpolator/view/animation/ \
  android/support/v4/view/=androidx/core/view/ android/support/v4/widget/=androidx/core/widget/ \
  android/support/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView

# 1b. kotlin-android-extensions plugin dir: its classes, our registrar, no original service files
KP=$T/kae-plugin; rm -rf "$KP"; mkdir -p "$KP/META-INF/services"
unzip -q -o "$TOOLS/kotlin-android-extensions.jar" -d "$KP" -x 'META-INF/services/*'
"$JAVA_HOME/bin/java" tools/kae-shim/Relocate.java "$KP"      # org.jetbrains.kotlin.com.intellij -> com.intellij
"$JAVA_HOME/bin/javac" -nowarn -d "$KP" -cp "$KP:$TOOLS/kotlin-compiler.jar" tools/kae-shim/KaeRegistrar.java
echo build.kae.KaeRegistrar > "$KP/META-INF/services/org.jetbrains.kotlin.compiler.plugin.ComponentRegistrar"
echo org.jetbrains.kotlin.android.synthetic.AndroidCommandLineProcessor \
  > "$KP/META-INF/services/org.jetbrains.kotlin.compiler.plugin.CommandLineProcessor"
# 2. stage the app's res: aapt (v1) knows no res/navigation, so graphs become res/xml (R.navigation aliased below)
cp -r src/main/res "$RES"
navs=()
if [ -d "$RES/navigation" ]; then
  mkdir -p "$RES/xml"
  for f in "$RES"/navigation/*.xml; do navs+=("$(basename "$f" .xml)"); mv "$f" "$RES/xml/"; done
  rmdir "$RES/navigation"
  { grep -rl '@navigation/' "$RES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

# 3. rewrite aapt2-only syntax found in AARs (and app res) into aapt1 syntax
macros=$(mktemp)
grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$X" "$RES" --include='*.xml' \
  | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#\1\t\2#' > "$macros" || true
{ grep -rlE '<id name=|<macro |@macro/|<attr [^>]*name="android:[^>]*format=|<attr [^>]*format="[^>]*name="android:|"@id/|<dimen name="[^"]*">[-0-9.]+%' \
    "$X" "$RES" --include='*.xml' || true; } | while read -r f; do
  case "$f" in */res/values*/*) vals=1;; *) vals=0;; esac
  awk -v M="$macros" -v VALS=$vals '
    BEGIN { while ((getline l < M) > 0) { i = index(l, "\t"); m[substr(l, 1, i - 1)] = substr(l, i + 1) } }
    {
      if ($0 ~ /<macro name=/) next                                    # <macro> (aapt2): drop, uses expanded below
      gsub(/<id name=/, "<item type=\"id\" name=")                     # <id name=x/> -> <item type="id" .../>
      if ($0 ~ /<attr [^>]*name="android:/) gsub(/ format="[^"]*"/, "") # no re-definition of android: attrs
      if (VALS && $0 ~ /<dimen name="[^"]*">[-0-9.]+%p?<\/dimen>/) {    # fraction in <dimen>
        sub(/<dimen /, "<item type=\"dimen\" format=\"fraction\" "); sub(/<\/dimen>/, "</item>") }
      if (!VALS) gsub(/"@id\//, "\"@+id/")                             # forward @id/ references
      while (match($0, /@macro\/[A-Za-z0-9_]+/)) {
        n = substr($0, RSTART + 7, RLENGTH - 7); $0 = substr($0, 1, RSTART - 1) m[n] substr($0, RSTART + RLENGTH) }
      print
    }' "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done
rm -f "$macros"

# 4. link: app res first (wins), then every AAR's res
S=(-S "$RES"); for d in "$X"/*/; do [ -d "$d/res" ] && S+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${S[@]}" -I "$TOOLS/android-framework.jar" \
  -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
cp "$MANIFEST" "$OUT/AndroidManifest.xml"

# 5. R.navigation.<graph> as alias of R.xml.<graph>
APP_R=$GEN/${APP_PKG//.//}/R.java
if [ ${#navs[@]} -gt 0 ]; then
  { sed '$d' "$APP_R"; echo "    public static final class navigation {"
    for n in "${navs[@]}"; do echo "        public static final int $n = R.xml.$n;"; done
    echo "    }"; echo "}"; } > "$APP_R.tmp" && mv "$APP_R.tmp" "$APP_R"
fi

# 6. one R per library package (AARs sharing a package are merged), holding the library's own symbols
#    (its R.txt) with the ids of the linked table; symbols of older dependency versions that the AAR's R.txt
#    still lists but nobody links any more are skipped
declare -A RTXT=()
for d in "$X"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && RTXT[$pkg]+=" $d/R.txt"
done
skipped=0
for pkg in "${!RTXT[@]}"; do
  out=$GEN/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  n=$(awk -v PKG="$pkg" -v OUTF="$out" '
    FNR == NR { app[$2 " " $3] = $0; next }
    { k = $2 " " $3; if (k in seen) next; seen[k] = 1
      if (!(k in app)) { missing++; next }
      l = app[k]; t = $2; n = $3
      if ($1 == "int[]") { sub(/^[^{]*/, "", l); body[t] = body[t] "    public static final int[] " n " = " l ";\n" }
      else { split(l, a, " "); body[t] = body[t] "    public static final int " n " = " a[4] ";\n" } }
    END {
      print "package " PKG ";\n\npublic final class R {" > OUTF
      for (t in body) print "  public static final class " t " {\n" body[t] "  }" > OUTF
      print "}" > OUTF
      print missing + 0 }' "$OUT/R.txt" ${RTXT[$pkg]})
  skipped=$((skipped + n))
done

echo "android-res: $(ls "$T"/aar/*.aar | wc -l) AARs linked, $(find "$GEN" -name R.java | wc -l) R classes," \
  "$skipped stale library symbols skipped"
