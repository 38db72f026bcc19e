#!/bin/sh -e
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve 'target/lib/[artifact]-[revision].[ext]'
C=node_modules/@capacitor/android/capacitor/src/main
L=target/lib
for a in $L/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id /<item type="id" /' $L/*/res/values/values.xml
mkdir -p target/gen
cp -r src/main/assets $C/assets target
aapt package -fm --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $(printf ' -S %s' $L/*/res) -A target/assets -I $L/android-all-14*.jar -J target/gen --custom-package com.getcapacitor.android --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $L/*/AndroidManifest.xml | paste -sd:) -F target/app.ap_
P=$(ls $L/*.jar $L/*/classes.jar | paste -sd:)
javac -d target/classes -cp $P $(find src/*/java $C/java target/gen -name '*.java')
java -cp target/classes:src/test/resources:$P org.junit.runner.JUnitCore br.com.eltabex.app.MainActivityTest
