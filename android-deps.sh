#!/usr/bin/env bash
# Run by pom.xml before compiling: fetches android-deps.txt (AARs that Maven can't put on a class
# path), unpacks their classes into target/classes (test ones into target/test-classes), and has
# Debian's aapt make the R classes and the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")" && mkdir -p target/classes target/test-classes/com/android/tools && cd target
if [ ! -d deps ]; then
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v t s; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><scope>${s:-compile}</scope><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < ../android-deps.txt
    echo '</dependencies></project>'; } > deps-pom.xml
  mvn -q -B -f deps-pom.xml -Dmaven.repo.local="$1" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies \
    -Dmdep.useSubDirectoryPerScope -DoutputDirectory="$PWD/deps"
fi
rm -rf aar r && mkdir aar r
for f in deps/*/*; do
  out=classes; [[ $f == deps/test/* ]] && out=test-classes
  if [[ $f == *.aar ]]; then
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $out -x META-INF/MANIFEST.MF '*module-info.class' 2>/dev/null
    done
    if [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      [ -s "$d/R.txt" ] && pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"):
    fi
  else
    unzip -qo "$f" -d $out -x META-INF/MANIFEST.MF '*module-info.class' 2>/dev/null
  fi
done
find aar -path '*/res/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/;
  /<attr [^>]*name="android:/s/ format="[^"]*"//; /<attr name="android:lStar"\/>/d' {} +
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "${pkgs%:}" -J r -F resources.ap_
javac -nowarn -d classes $(find r -name R.java)
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_merged_resources=$PWD/../src/main/res
android_merged_assets=$PWD/../src/main/assets
android_resource_apk=$PWD/resources.ap_
EOF
