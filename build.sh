#!/bin/sh
set -e
C=node_modules/@capacitor/android/capacitor/src/main
T=target
npm ci -s
mvn -q dependency:copy-dependencies
P=
for a in $T/dependency/*.aar; do
  unzip -qo $a -d $a.d
  unzip -qo $a.d/classes.jar -d $T/classes
  P=$P:$(grep -o 'package="[^"]*' $a.d/AndroidManifest.xml | cut -c10-)
  [ -d $a.d/res ] && aapt2 compile --dir $a.d/res -o $a.zip
done
aapt2 compile --dir $C/res -o $T/capacitor.zip
aapt2 compile --dir src/main/res -o $T/app.zip
awk '/ class /{t=$5} / int /{n=$4; if(t=="style")gsub("_",".",n); print "com.weldalin.hk:"t"/"n" = "substr($6,1,10)}' src/main/java/com/weldalin/hk/R.java > $T/ids
aapt2 link -o $T/app.apk -I $T/dependency/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets \
  --java $T/gen --custom-package com.getcapacitor.android --extra-packages ${P#:} --stable-ids $T/ids \
  --target-sdk-version 33 $T/*.zip $T/dependency/*.zip
javac -d $T/classes -cp "$T/classes:$T/dependency/*" $(find $C/java $T/gen -name '*.java')
mvn -q test
