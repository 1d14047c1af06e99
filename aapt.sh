#!/bin/sh
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes on the class paths, and makes R and target/app.apk with Debian's aapt.
set -e
cd target; rm -rf aar assets gen; mkdir -p aar assets gen classes test-classes
res=""; pkgs=ezy.ui.view  # R of the stand-in under stubs/
for a in aars/*/*.aar; do
  d=aar/$(basename $a .aar); unzip -qo $a -d $d
  case $a in aars/test/*) out=test-classes;; *) out=classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  [ $out = test-classes ] && continue
  [ -d $d/res ] && res="$res -S target/$d/res"
  [ -d $d/assets ] && cp -r $d/assets/. assets/
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
cd ..
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S stubs/res $res -A target/assets --extra-packages $pkgs -J target/gen -F target/app.apk
