#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: android-res.sh <basedir> <buildDir>
# 1. copies the classes of every unpacked AAR into target/classes (main AARs) or
#    target/test-classes (test AARs), so Maven's compile/test class paths see them;
# 2. runs aapt over app + library res/ -> R.java for the app package and every library
#    package (--extra-packages) and the resource package app.ap_ for Robolectric;
# 3. makes a self-signed cert + truststore + hosts file.
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# unpack AARs (plain zips) copied by dependency:copy-dependencies
for kind in main test; do
  for a in "$T"/aar-files/$kind/*.aar; do
    [ -e "$a" ] || continue
    d="$T/aars-$kind/$(basename "$a" .aar)"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a"); fi
  done
done

res_args=(-S "$B/src/main/res")
pkgs=()
for d in "$T"/aars-main/*/; do
  if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && jar xf "$d/classes.jar" && rm -f META-INF/MANIFEST.MF); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "${d%/}/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for d in "$T"/aars-test/*/; do
  if [ -f "$d/classes.jar" ]; then (cd "$T/test-classes" && jar xf "$d/classes.jar" && rm -f META-INF/MANIFEST.MF); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/app.ap_"

# TLS material and hosts file (keytool ships with the JDK)
tls="$T/tls"; mkdir -p "$tls"
if [ ! -f "$tls/truststore.p12" ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=www.keyboard-themes.example -ext SAN=dns:www.keyboard-themes.example,dns:image.keyboard.example \
    -storetype PKCS12 -keystore "$tls/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias server -keystore "$tls/server.p12" -storepass changeit -file "$tls/server.cer"
  keytool -importcert -noprompt -alias server -file "$tls/server.cer" \
    -storetype PKCS12 -keystore "$tls/truststore.p12" -storepass changeit
fi
printf '127.0.0.1 www.keyboard-themes.example image.keyboard.example get.stats.example theme.stats.example localhost %s\n' "$(hostname)" > "$tls/hosts"
