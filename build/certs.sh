#!/usr/bin/env bash
# Makes the stand-in server's certificate (its SAN lists every host the app names) and the trust
# store that the test and start JVMs use, so that HTTPS to those hosts ends at the stand-in server.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
[ -f $T/stub-trust.p12 ] && [ $T/stub-trust.p12 -nt build/hosts.txt ] && exit 0
mkdir -p $T
rm -f $T/stub-server.p12 $T/stub-trust.p12 $T/stub.cer
san=$(grep -v '^#' build/hosts.txt | grep -v '^$' | awk '{ if ($1 ~ /^[0-9.]+$/) print "ip:" $1; else print "dns:" $1 }' | paste -sd, -)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
  -ext "SAN=$san" -keystore $T/stub-server.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias stub -keystore $T/stub-server.p12 -storepass changeit -file $T/stub.cer >/dev/null 2>&1
keytool -importcert -noprompt -alias stub -file $T/stub.cer -keystore $T/stub-trust.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
