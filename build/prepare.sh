#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AARs that copy-dependencies put into
# target/aars, builds resources.apk and the R classes with Debian's aapt2, and links every .java
# and .kt file under src/main/java into target/src-links, the folder the compilers read.
set -e
base=$1; out=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $out/aar $out/flat $out/classes $out/generated-sources/r
pkgs=""; flats=""
for a in $out/aars/*.aar; do
  n=$(basename $a .aar); d=$out/aar/$n
  if [ ! -f $d/AndroidManifest.xml ]; then
    unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out/classes -x 'META-INF/*'
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out/classes -x 'META-INF/*'; done
  fi
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    [ -f $out/flat/$n.flata ] || aapt2 compile --dir $d/res -o $out/flat/$n.flata
    flats="$flats -R $out/flat/$n.flata"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
rm -f $out/flat/app.flata
aapt2 compile --dir $base/src/main/res -o $out/flat/app.flata
aapt2 link -o $out/resources.apk -I $fw --manifest $base/src/main/AndroidManifest.xml \
  --java $out/generated-sources/r --extra-packages ${pkgs#:} --auto-add-overlay $flats \
  -R $out/flat/app.flata -A $base/src/main/assets
rm -rf $out/src-links; mkdir -p $out/src-links
(cd $base/src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's#^\./##' | while read -r f; do
  mkdir -p $out/src-links/$(dirname $f); ln -s $base/src/main/java/$f $out/src-links/$f
done
