#!/usr/bin/env bash
# Compiles the Kotlin sources that are in the build (pom.xml's <exclude> list leaves the others out) with
# Kotlin 1.7.10 and the Android Extensions plugin for kotlinx.android.synthetic; javac then sees the classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
out=$(sed -n 's#.*<exclude>\(.*\.kt\)</exclude>.*#src/main/java/\1#p' pom.xml | sort)
kts=$(comm -23 <(find src/main/java -name '*.kt' | sort) <(echo "$out"))
[ -n "$kts" ] || { echo "no Kotlin sources in the build"; exit 0; }
javaout=$(sed -n 's#.*<exclude>\(.*\.java\)</exclude>.*#\1#p' pom.xml | sort)
javas=$(for root in src/main/java stubs "$T/generated-sources/r"; do
  [ -d "$root" ] || continue
  comm -23 <(cd "$root" && find . -name '*.java' | sed 's#^\./##' | sort) <(echo "$javaout") | sed "s#^#$root/#"
done)
kc=$(ls "$T"/kotlinc/*.jar | grep -v android-extensions | tr '\n' ':')
ext=$(ls "$T"/kotlinc/kotlin-android-extensions-*.jar)
java -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:warn \
  -classpath "$(cat "$T/compile-classpath.txt"):$T/aar-classes" -d "$T/classes" \
  -Xplugin="$ext" -P plugin:org.jetbrains.kotlin.android:package=my.gov.norlenix.paybills \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;src/main/res" $kts $javas
